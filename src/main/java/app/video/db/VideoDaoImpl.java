/*
 * Prepares the SQL used on the VideoModel table: one insert adapter that binds every VideoModel
 * field, plus shared delete and update statements keyed by outputPath. No SQL runs here.
 * VideoRepository's background tasks acquire these objects, bind values and execute them inside
 * transactions on the same RoomDatabase. The column order in the insert query must stay in step
 * with the bind indexes 1 to 10.
 */
package app.video.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoDaoImpl implements VideoDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<VideoModel> __insertionAdapterOfVideoModel;

    public final SharedSQLiteStatement deleteAdapter;

    public final SharedSQLiteStatement updateAdapter;

    public VideoDaoImpl(RoomDatabase database) {
        this.database = database;

        this.__insertionAdapterOfVideoModel = new EntityInsertionAdapter<VideoModel>(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips a row that breaks a constraint instead of failing.
                // nullif(?, 0) turns an id of 0, the default for a new VideoModel, into NULL.
                return "INSERT OR IGNORE INTO `VideoModel` (`id`,`outputPath`,`cmdArray`,`inputPath`,`duration`,`imagePath`,`notificationTitle`,`isVideoCreate`,`isVideoDelete`,`notificationId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoModel video) {
                // Indexes follow the column list in createQuery: 1 is id, 2 is outputPath, 3 is
                // cmdArray, and so on up to 10, notificationId.
                statement.bindLong(1, video.id);
                if (video.outputPath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, video.outputPath);
                }

                // cmdArray is stored as a JSON string
                String json;
                if (video.cmdArray != null) {
                    Gson gson = new Gson();
                    // Serializes with the runtime class, String[], so {"-i","in.mp4"} is stored as
                    // the text ["-i","in.mp4"].
                    Class type = video.cmdArray.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        gson.toJson(video.cmdArray, type, gson.newJsonWriter(writer));
                    } catch (IOException e) {
                        // bind() cannot throw a checked exception, so the IOException is rethrown
                        // wrapped in Gson's unchecked JsonIOException.
                        throw new JsonIOException(e);
                    }
                    json = writer.toString();
                } else {
                    json = null;
                }
                if (json == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json);
                }

                if (video.inputPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, video.inputPath);
                }

                if (video.duration == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, video.duration);
                }

                if (video.imagePath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, video.imagePath);
                }

                if (video.notificationTitle == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, video.notificationTitle);
                }

                // Booleans are stored as 1 or 0, and the query tasks read any non-zero value back
                // as true.
                statement.bindLong(8, video.isVideoCreate ? 1 : 0);
                statement.bindLong(9, video.isVideoDelete ? 1 : 0);
                statement.bindLong(10, video.notificationId);
            }
        };

        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row whose outputPath equals the bound value. DeleteVideoTask binds
                // it at index 1.
                return "DELETE FROM VideoModel WHERE outputPath = ?";
            }
        };

        new AtomicBoolean(false);

        this.updateAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The bind order is 1 isVideoCreate, 2 notificationId, 3 outputPath, and every row
                // with that outputPath is changed.
                return "UPDATE VideoModel SET isVideoCreate = ? , notificationId = ? WHERE outputPath = ?";
            }
        };

        new AtomicBoolean(false);
    }
}
