// Stands for androidx.transition.Transition (shrunk name d.z.k_2).
package d.z;

import android.animation.Animator;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * The real callbacks hand on to the shrunk ones (g = captureStartValues, d = captureEndValues, q =
 * getTransitionProperties, l = createAnimator) with the values as d.z.s; field e_4 is the duration (mDuration),
 * read through getDuration().
 */
public abstract class k_2 extends Transition {
    public long e_4 = -1;

    public abstract void g(s transitionValues);

    public abstract void d(s transitionValues);

    public String[] q() {
        return null;
    }

    public Animator l(ViewGroup sceneRoot, s startValues, s endValues) {
        return null;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        g(s.of(transitionValues));
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        d(s.of(transitionValues));
    }

    @Override
    public String[] getTransitionProperties() {
        return q();
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        return l(sceneRoot, s.of(startValues), s.of(endValues));
    }

    @Override
    public long getDuration() {
        return e_4;
    }

    @Override
    public Transition setDuration(long duration) {
        e_4 = duration;
        return super.setDuration(duration);
    }
}
