// Stands for androidx.transition.TransitionSet (shrunk name d.z.q): I = addTransition, M = setOrdering.
package d.z;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;

public class q extends TransitionSet {
    public q I(Transition transition) {
        addTransition(transition);
        return this;
    }

    public q M(int ordering) {
        setOrdering(ordering);
        return this;
    }
}
