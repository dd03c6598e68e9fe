// Stands for androidx.transition.ChangeBounds (shrunk name d.z.c_2).
package d.z;

import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

/**
 * Field e_4 is the duration, read through getDuration().
 */
public class c_2 extends ChangeBounds {
    public long e_4 = -1;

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
