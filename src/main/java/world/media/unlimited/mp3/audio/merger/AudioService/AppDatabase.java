/*
 * Room database exposing a single abstract accessor for its VideoDao.
 */
package world.media.unlimited.mp3.audio.merger.AudioService;

import app.video.db.VideoDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract VideoDao videoDao();
}
