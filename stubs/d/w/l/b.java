// Stands for androidx.room.util.DBUtil (shrunk name d.w.l.b): a = dropFtsSyncTriggers, c = query.
package d.w.l;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import d.w.h_2;

public class b {
    public static void a(d.y.a.b db) {
        DBUtil.dropFtsSyncTriggers(db.c);
    }

    public static Cursor c(RoomDatabase db, h_2 query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, query.query, maybeCopy, signal);
    }
}
