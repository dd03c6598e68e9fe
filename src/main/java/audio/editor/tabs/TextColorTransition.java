/*
 * Records the color of a text or image view before and after a scene change and animates a text
 * view's color between the two values. g and d both go through captureValues, so both snapshots
 * are stored the same way under the single key listed in TRANSITION_PROPERTIES, which q returns. l
 * then builds a 0-to-1 animator that, on each frame, gets a color for the current fraction from a
 * d_2 instance and applies it to the end view.
 */
package audio.editor.tabs;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import d.a0.a.a.d_2;
import d.z.k_2;
import d.z.s;

public class TextColorTransition extends k_2 {

    public static final String[] TRANSITION_PROPERTIES = {
            "tabs:textColorTransition:textColor"
    };

    @Override
    public void g(s transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void d(s transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public String[] q() {
        return TRANSITION_PROPERTIES;
    }

    /**
     * A TextView stores its current text color and an ImageView its getSolidColor value, both
     * under the same key; any other view stores nothing.
     */
    public final void captureValues(s transitionValues) {
        View view = transitionValues.b;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            int textColor = textView.getCurrentTextColor();
            transitionValues.a_4.put("tabs:textColorTransition:textColor", textColor);
        }
        if (view instanceof ImageView) {
            int iconColor = view.getSolidColor();
            transitionValues.a_4.put("tabs:textColorTransition:textColor", iconColor);
        }
    }

    @Override
    public Animator l(ViewGroup sceneRoot, s startValues, s endValues) {
        // Without both snapshots there is nothing to animate, so no animator is returned for this
        // view.
        if (startValues == null || endValues == null) {
            return null;
        }

        final Integer startColor = (Integer) startValues.a_4.get("tabs:textColorTransition:textColor");
        final Integer endColor = (Integer) endValues.a_4.get("tabs:textColorTransition:textColor");

        final TextView textView = (TextView) endValues.b;
        final d_2 evaluator = new d_2();
        // The animator only supplies progress; the color for each frame comes from the captured
        // start and end values.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (Integer) evaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor);
                textView.setTextColor(color);
            }
        });
        return animator;
    }
}
