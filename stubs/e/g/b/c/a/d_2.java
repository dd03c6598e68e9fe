// Plain stand-in for the Google Mobile Ads SDK's AdLoader (shrunk name): holds its context and the stand-in loader, which loads nothing.
package e.g.b.c.a;

import android.content.Context;

import e.g.b.c.e.a.jn2;

public class d_2 {
    public final Context a_4;
    public final jn2 b;

    public d_2(Context context, jn2 loader) {
        this.a_4 = context;
        this.b = loader;
    }
}
