// Stands for androidx.sqlite.db.framework.FrameworkSQLiteDatabase (shrunk name d.y.a.f.a).
package d.y.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Package-private in the real library. The database the framework factory opens; the code runs its SQL on field c.
 */
public class a extends d.y.a.b {
    public a(SupportSQLiteDatabase db) {
        super(db);
    }
}
