// Stands for the static holder R8 merged under d.i.b.f_2 (a name of androidx.core.app).
package d.i.b;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

/**
 * The two methods the code calls come from Room: t = Room.databaseBuilder, A = CursorUtil.getColumnIndexOrThrow.
 */
public class f_2 {
    public static <T extends RoomDatabase> d.w.f_2.a<T> t(Context context, Class<T> klass, String name) {
        return new d.w.f_2.a<T>(Room.databaseBuilder(context, klass, name));
    }

    public static int A(Cursor c, String name) {
        return CursorUtil.getColumnIndexOrThrow(c, name);
    }
}
