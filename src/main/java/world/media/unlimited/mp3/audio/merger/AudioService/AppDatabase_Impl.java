package world.media.unlimited.mp3.audio.merger.AudioService;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.video.db.VideoDao;
import app.video.db.VideoDaoImpl;

import d.w.e_2;
import d.w.g_2;
import d.w.l.c_2;
import d.y.a.b;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room implementation for the single VideoModel table at schema version 1.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile VideoDao _videoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final g_2 _openHelper = new g_2(config, new g_2.a(1) {
            @Override
            public void a(b _db) {
                d.y.a.f.a _database = (d.y.a.f.a) _db;
                // Flag columns are INTEGER NOT NULL DEFAULT false. The expected columns in g()
                // list the defaults "false" and "0", and these must match this text.
                _database.c.execSQL("CREATE TABLE IF NOT EXISTS `VideoModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `outputPath` TEXT, `cmdArray` TEXT, `inputPath` TEXT, `duration` TEXT, `imagePath` TEXT, `notificationTitle` TEXT, `isVideoCreate` INTEGER NOT NULL DEFAULT false, `isVideoDelete` INTEGER NOT NULL DEFAULT false, `notificationId` INTEGER NOT NULL DEFAULT 0)");
                // The unique index covers (outputPath, id). Since id alone is unique, rows may
                // still share an outputPath.
                _database.c.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VideoModel_outputPath_id` ON `VideoModel` (`outputPath`, `id`)");
                _database.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash text is the same as the first hash string passed to g_2 below; keep
                // the two equal.
                _database.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd327f3ebec9d80bbb4a71b98d7a2e3f')");
            }

            // b() drops VideoModel, losing every stored row. The callbacks in g are visited, but
            // nothing is called on them.
            @Override
            public void b(b _db) {
                ((d.y.a.f.a) _db).c.execSQL("DROP TABLE IF EXISTS `VideoModel`");
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c(b _db) {
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(b _db) {
                // The database is stored in mDatabase before i() runs and before any callback's
                // onOpen sees it.
                AppDatabase_Impl.this.mDatabase = _db.c;
                AppDatabase_Impl.this.i(_db);
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.g.get(_i).onOpen(_db.c);
                    }
                }
            }

            @Override
            public void e(b _db) {}

            @Override
            public void f(b _db) {
                d.w.l.b.a(_db);
            }

            @Override
            public g_2.b g(b _db) {
                // Expected columns must match the CREATE TABLE in a() exactly: type, not-null
                // flag, primary-key position and default text.
                final HashMap<String, c_2.a> _columnsVideoModel = new HashMap<String, c_2.a>(10);
                _columnsVideoModel.put("id", new c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsVideoModel.put("outputPath", new c_2.a("outputPath", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("cmdArray", new c_2.a("cmdArray", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("inputPath", new c_2.a("inputPath", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("duration", new c_2.a("duration", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("imagePath", new c_2.a("imagePath", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("notificationTitle", new c_2.a("notificationTitle", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("isVideoCreate", new c_2.a("isVideoCreate", "INTEGER", true, 0, "false", 1));
                _columnsVideoModel.put("isVideoDelete", new c_2.a("isVideoDelete", "INTEGER", true, 0, "false", 1));
                _columnsVideoModel.put("notificationId", new c_2.a("notificationId", "INTEGER", true, 0, "0", 1));
                final HashSet<c_2.b> _foreignKeysVideoModel = new HashSet<c_2.b>(0);
                final HashSet<c_2.d_2> _indicesVideoModel = new HashSet<c_2.d_2>(1);
                _indicesVideoModel.add(new c_2.d_2("index_VideoModel_outputPath_id", true, Arrays.asList("outputPath", "id")));
                final c_2 _infoVideoModel = new c_2("VideoModel", _columnsVideoModel, _foreignKeysVideoModel, _indicesVideoModel);
                // Reads the table as it exists on disk. Any difference from the expected info
                // fails validation, and both versions appear in the message.
                final c_2 _existingVideoModel = c_2.a(_db, "VideoModel");
                if (!_infoVideoModel.equals(_existingVideoModel)) {
                    return new g_2.b(false, "VideoModel(world.media.unlimited.mp3.audio.merger.AudioService.video.VideoModel).\n"
                            + " Expected:\n" + _infoVideoModel + "\n"
                            + " Found:\n" + _existingVideoModel);
                }
                return new g_2.b(true, null);
            }
        }, "bd327f3ebec9d80bbb4a71b98d7a2e3f", "27c03008704e21c36ed850334bbb9375");
        final Context _context = config.context;
        final String _name = config.name;
        // A null context is rejected here rather than later inside the open helper.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // the configured factory must be the framework one
        final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
        return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // VideoModel is the only tracked table, with no shadow tables or views.
        return new e_2(this, _shadowTablesMap, _viewTables, "VideoModel");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoDao videoDao() {
        // Double-checked lazy creation: because _videoDao is volatile, a thread that skips the
        // lock sees a fully built VideoDaoImpl, and at most one is created.
        if (_videoDao != null) {
            return _videoDao;
        } else {
            synchronized(this) {
                if(_videoDao == null) {
                    _videoDao = new VideoDaoImpl(this);
                }
                return _videoDao;
            }
        }
    }
}
