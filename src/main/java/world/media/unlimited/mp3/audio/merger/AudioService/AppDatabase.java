package world.media.unlimited.mp3.audio.merger.AudioService;

import app.video.db.VideoDao;

import d.w.f_2;

/**
 * Abstract Room database whose only member is videoDao; AppDatabase_Impl supplies the body.
 */
public abstract class AppDatabase extends f_2 {
    public abstract VideoDao videoDao();
}
