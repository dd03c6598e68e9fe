// Stands for androidx.room.RoomSQLiteQuery (shrunk name d.w.h_2).
package d.w;

import androidx.room.RoomSQLiteQuery;

/**
 * Its constructor is private, so this holds the pooled query. B = acquire, H = bindLong, X = release.
 */
public class h_2 {
    public final RoomSQLiteQuery query;

    public h_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static h_2 B(String sql, int argumentCount) {
        return new h_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void H(int index, long value) {
        query.bindLong(index, value);
    }

    public void X() {
        query.release();
    }
}
