// Stands for androidx.room.RoomDatabase (shrunk name d.w.f_2).
package d.w;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import java.util.List;

/**
 * The shrunk members the code calls: b/c/g()/l =
 * assertNotMainThread/beginTransaction/endTransaction/setTransactionSuccessful, i =
 * internalInitInvalidationTracker, field g = the callbacks (mCallbacks); f_2.a is the Builder that
 * Room.databaseBuilder returns (b() = build()).
 */
public abstract class f_2 extends RoomDatabase {
    public List<RoomDatabase.Callback> g;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        g = mCallbacks;
    }

    public void b() {
        assertNotMainThread();
    }

    public void c() {
        beginTransaction();
    }

    public void g() {
        endTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    public void i(d.y.a.b db) {
        internalInitInvalidationTracker(db.c);
    }

    public static class a<T extends RoomDatabase> {
        public final RoomDatabase.Builder<T> builder;

        public a(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        public T b() {
            return builder.build();
        }
    }
}
