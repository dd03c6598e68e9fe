// Stands for androidx.transition.TransitionValues (shrunk name d.z.s): a_4 = values (the real map), b = view.
package d.z;

import android.view.View;

import androidx.transition.TransitionValues;

import java.util.Map;

public class s {
    public final Map<String, Object> a_4;
    public View b;

    public s(TransitionValues values) {
        this.a_4 = values.values;
        this.b = values.view;
    }

    static s of(TransitionValues values) {
        return values == null ? null : new s(values);
    }
}
