// Stands for androidx.transition.Fade (shrunk name d.z.d_2).
package d.z;

import androidx.transition.Fade;
import androidx.transition.Transition;

/**
 * L = setMode; field e_4 is the duration, read through getDuration().
 */
public class d_2 extends Fade {
    public long e_4 = -1;

    public void L(int mode) {
        setMode(mode);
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
