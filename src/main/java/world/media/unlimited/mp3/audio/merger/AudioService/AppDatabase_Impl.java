/*
 * Room implementation of AppDatabase for the single VideoModel table. createOpenHelper() wraps a
 * schema-version-1 delegate that creates, drops and checks the table and its index inside a
 * framework SQLite helper, which runs those hooks when the database is opened.
 * createInvalidationTracker() watches only VideoModel, clearAllTables() empties the table off the
 * main thread, and videoDao() lazily creates one shared VideoDaoImpl.
 */
package world.media.unlimited.mp3.audio.merger.AudioService;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.video.db.VideoDao;
import app.video.db.VideoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked first read in videoDao() sees either null or a fully
     * constructed DAO.
     */
    public volatile VideoDao _videoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. Changing the table means raising it, adding a migration,
        // and updating the CREATE text, the validation columns and both hash strings together.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Flag columns are INTEGER NOT NULL DEFAULT false. onValidateSchema's columns
                // list the defaults "false" and "0", and these must match this text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VideoModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `outputPath` TEXT, `cmdArray` TEXT, `inputPath` TEXT, `duration` TEXT, `imagePath` TEXT, `notificationTitle` TEXT, `isVideoCreate` INTEGER NOT NULL DEFAULT false, `isVideoDelete` INTEGER NOT NULL DEFAULT false, `notificationId` INTEGER NOT NULL DEFAULT 0)");
                // Because id alone is already unique, every (outputPath, id) pair is unique, so
                // this index does not stop two rows from sharing an outputPath.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VideoModel_outputPath_id` ON `VideoModel` (`outputPath`, `id`)");
                // Room keeps its schema hash in this table as a single row with id 42.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash text equals the first hash string passed to RoomOpenHelper below; keep
                // the two equal.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd327f3ebec9d80bbb4a71b98d7a2e3f')");
            }

            // dropAllTables() drops VideoModel and every stored row. mCallbacks are visited, but
            // nothing is called on them.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `VideoModel`");
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // As in dropAllTables(), the loop only calls getClass(), so no callback's onCreate
                // hook is invoked.
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored in mDatabase before internalInitInvalidationTracker() runs
                // and before any callback's onOpen sees it.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each registered callback's onOpen receives the database, in list order.
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {}

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers after a migration; this schema
                // declares no such table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns must equal the CREATE TABLE in createAllTables(): type, not-null
                // flag, primary-key position and default text.
                final HashMap<String, TableInfo.Column> _columnsVideoModel = new HashMap<String, TableInfo.Column>(10);
                // The arguments are the name, SQL type, not-null flag, primary-key position (1
                // only for id), default text, and a created-from marker.
                _columnsVideoModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVideoModel.put("outputPath", new TableInfo.Column("outputPath", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("cmdArray", new TableInfo.Column("cmdArray", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("inputPath", new TableInfo.Column("inputPath", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("notificationTitle", new TableInfo.Column("notificationTitle", "TEXT", false, 0, null, 1));
                _columnsVideoModel.put("isVideoCreate", new TableInfo.Column("isVideoCreate", "INTEGER", true, 0, "false", 1));
                _columnsVideoModel.put("isVideoDelete", new TableInfo.Column("isVideoDelete", "INTEGER", true, 0, "false", 1));
                _columnsVideoModel.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideoModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideoModel = new HashSet<TableInfo.Index>(1);
                // The index name, its uniqueness and its column order must match the CREATE INDEX
                // statement, or validation fails.
                _indicesVideoModel.add(new TableInfo.Index("index_VideoModel_outputPath_id", true, Arrays.asList("outputPath", "id")));
                final TableInfo _infoVideoModel = new TableInfo("VideoModel", _columnsVideoModel, _foreignKeysVideoModel, _indicesVideoModel);
                // The live schema is read from SQLite and compared with the expected table as a
                // whole.
                final TableInfo _existingVideoModel = TableInfo.read(_db, "VideoModel");
                if (!_infoVideoModel.equals(_existingVideoModel)) {
                    // A false result makes the open fail, and the message shows both the Expected
                    // and the Found table descriptions.
                    return new RoomOpenHelper.ValidationResult(false, "VideoModel(world.media.unlimited.mp3.audio.merger.AudioService.video.VideoModel).\n"
                            + " Expected:\n" + _infoVideoModel + "\n"
                            + " Found:\n" + _existingVideoModel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bd327f3ebec9d80bbb4a71b98d7a2e3f", "27c03008704e21c36ed850334bbb9375");
        final Context _context = config.context;
        // A null name gives an in-memory database rather than a file.
        final String _name = config.name;
        // A null context is rejected here rather than later inside the open helper.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // the configured factory must be the framework one
        final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
        // Any other factory type fails the cast above with ClassCastException. The helper gets the
        // delegate as its callback, so table creation and validation wait until the database is
        // first opened.
        return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only VideoModel is tracked, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VideoModel");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful() is skipped and endTransaction() in
            // the finally block rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `VideoModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint runs first, and VACUUM follows only when no outer transaction is
            // open, because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoDao videoDao() {
        // Double-checked locking: the lock is taken only while the DAO is still null, and the
        // check is repeated inside it so that only one instance is ever kept.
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
