// Stands for androidx.transition.TransitionManager (shrunk name d.z.o): a = beginDelayedTransition.
package d.z;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public class o {
    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
