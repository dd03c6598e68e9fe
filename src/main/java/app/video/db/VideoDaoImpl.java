package app.video.db;

import d.w.f_2;
import d.w.j_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoDaoImpl implements VideoDao {
    public final f_2 database;
    public final d.w.b<VideoModel> __insertionAdapterOfVideoModel;

    public final j_2 deleteAdapter;

    public final j_2 updateAdapter;

    public VideoDaoImpl(f_2 database) {
        this.database = database;

        this.__insertionAdapterOfVideoModel = new d.w.b<VideoModel>(database) {
            @Override
            public String b() {
                // nullif(?, 0) turns the default id 0 into NULL, so an unsaved model never inserts
                // an explicit id of 0. OR IGNORE skips a conflicting row without throwing.
                return "INSERT OR IGNORE INTO `VideoModel` (`id`,`outputPath`,`cmdArray`,`inputPath`,`duration`,`imagePath`,`notificationTitle`,`isVideoCreate`,`isVideoDelete`,`notificationId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.y.a.f.f_2 statement, VideoModel video) {
                // Bind indexes follow the column order of the INSERT above, so reordering either
                // side shifts values into the wrong columns. Null strings bind as SQL NULL.
                statement.c.bindLong(1, (long)video.id);
                if (video.outputPath == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, video.outputPath);
                }

                // cmdArray is stored as a JSON string
                String json;
                if (video.cmdArray != null) {
                    Gson gson = new Gson();
                    Class type = video.cmdArray.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        gson.toJson(video.cmdArray, type, gson.newJsonWriter(writer));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    json = writer.toString();
                } else {
                    json = null;
                }
                if (json == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindString(3, json);
                }

                if (video.inputPath == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindString(4, video.inputPath);
                }

                if (video.duration == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, video.duration);
                }

                if (video.imagePath == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, video.imagePath);
                }

                if (video.notificationTitle == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, video.notificationTitle);
                }

                // Booleans are stored as 1/0, and the query tasks read any nonzero value back as
                // true.
                statement.c.bindLong(8, (long)(video.isVideoCreate ? 1 : 0));
                statement.c.bindLong(9, (long)(video.isVideoDelete ? 1 : 0));
                statement.c.bindLong(10, (long)video.notificationId);
            }
        };

        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        this.deleteAdapter = new j_2(database) {
            @Override
            public String b() {
                return "DELETE FROM VideoModel WHERE outputPath = ?";
            }
        };

        new AtomicBoolean(false);

        this.updateAdapter = new j_2(database) {
            @Override
            public String b() {
                // Parameters in order: isVideoCreate as 1/0, then notificationId, then the
                // outputPath that selects the rows.
                return "UPDATE VideoModel SET isVideoCreate = ? , notificationId = ? WHERE outputPath = ?";
            }
        };

        new AtomicBoolean(false);
    }
}
