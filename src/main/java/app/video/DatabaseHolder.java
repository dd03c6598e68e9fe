/*
 * Creates the Room database lazily and hands back one shared holder. getInstance is synchronized
 * on the class, so two first calls at once cannot build two databases.
 */
package app.video;

import android.content.Context;

import androidx.room.Room;

import world.media.unlimited.mp3.audio.merger.AudioService.AppDatabase;

/**
 * Holds the one AppDatabase of the process, named "VideoEditor". It is built on the first
 * getInstance call and shared by every later caller.
 */
public class DatabaseHolder {

    public static DatabaseHolder instance;
    public AppDatabase database;

    public static synchronized DatabaseHolder getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHolder();
            // Only the application context is kept, so the database never holds the first caller's
            // Activity; contexts passed by later callers are ignored.
            instance.database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "VideoEditor").build();
        }
        return instance;
    }
}
