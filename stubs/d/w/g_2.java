// Stands for androidx.room.RoomOpenHelper (shrunk name d.w.g_2).
package d.w;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * g_2.a is its Delegate: the real callbacks hand the database on to the shrunk ones (a createAllTables, b
 * dropAllTables, c onCreate, d onOpen, e onPreMigrate, f onPostMigrate, g onValidateSchema) as d.y.a.f.a; g_2.b is
 * its ValidationResult.
 */
public class g_2 extends RoomOpenHelper {
    public g_2(DatabaseConfiguration configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        public abstract void a(d.y.a.b db);

        public abstract void b(d.y.a.b db);

        public abstract void c(d.y.a.b db);

        public abstract void d(d.y.a.b db);

        public abstract void e(d.y.a.b db);

        public abstract void f(d.y.a.b db);

        public abstract g_2.b g(d.y.a.b db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new d.y.a.f.a(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new d.y.a.f.a(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new d.y.a.f.a(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new d.y.a.f.a(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            e(new d.y.a.f.a(db));
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase db) {
            f(new d.y.a.f.a(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new d.y.a.f.a(db));
        }
    }

    public static class b extends RoomOpenHelper.ValidationResult {
        public b(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
