// Stands for the static holder R8 merged under d.i.b.f_2 (a name of androidx.core.app).
package d.i.b;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * The one method the code still calls comes from Room: A = CursorUtil.getColumnIndexOrThrow.
 */
public class f_2 {
    public static int A(Cursor c, String name) {
        return CursorUtil.getColumnIndexOrThrow(c, name);
    }
}
