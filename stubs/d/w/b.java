// Stands for androidx.room.EntityInsertionAdapter (shrunk name d.w.b).
package d.w;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * b() = createQuery(), d(..) = bind(..) with the statement as d.y.a.f.f_2, e(entity) = insert(entity).
 */
public abstract class b<T> extends EntityInsertionAdapter<T> {
    public b(f_2 database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(d.y.a.f.f_2 statement, T entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T entity) {
        d(new d.y.a.f.f_2(statement), entity);
    }

    public void e(T entity) {
        insert(entity);
    }
}
