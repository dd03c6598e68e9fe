// Stands for com.bumptech.glide.TransitionOptions (shrunk name e.c.a.j_2).
package e.c.a;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * The code writes the transition factory into field c; e.c.a.h_2 hands it on with transition(c).
 */
public abstract class j_2<CHILD extends j_2<CHILD, TranscodeType>, TranscodeType> extends TransitionOptions<CHILD, TranscodeType> {
    public TransitionFactory<? super TranscodeType> c;
}
