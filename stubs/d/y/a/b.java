// Stands for androidx.sqlite.db.SupportSQLiteDatabase (shrunk name d.y.a.b).
package d.y.a;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Holds the real database in c, which the Room stubs (d.w.*) hand on to Room.
 */
public class b {
    public final SupportSQLiteDatabase c;

    public b(SupportSQLiteDatabase c) {
        this.c = c;
    }
}
