// Stands for com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions (shrunk name e.c.a.m.w.e.c_2).
package e.c.a.m.w.e;

import android.graphics.drawable.Drawable;

import e.c.a.j_2;

/**
 * Final in the real library, so this is a TransitionOptions of Drawable like it.
 */
public class c_2 extends j_2<c_2, Drawable> {
}
