// Stands for androidx.sqlite.db.framework.FrameworkSQLiteStatement (shrunk name d.y.a.f.f_2).
package d.y.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Package-private in the real library. The code binds through field c, the real statement; j() =
 * executeUpdateDelete().
 */
public class f_2 {
    public final SupportSQLiteStatement c;

    public f_2(SupportSQLiteStatement c) {
        this.c = c;
    }

    public int j() {
        return c.executeUpdateDelete();
    }
}
