// Stands for androidx.room.SharedSQLiteStatement (shrunk name d.w.j_2).
package d.w;

import androidx.room.SharedSQLiteStatement;

/**
 * b() = createQuery(), a() = acquire(), c(statement) = release(statement).
 */
public abstract class j_2 extends SharedSQLiteStatement {
    public j_2(f_2 database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public d.y.a.f.f_2 a() {
        return new d.y.a.f.f_2(acquire());
    }

    public void c(d.y.a.f.f_2 statement) {
        release(statement.c);
    }
}
