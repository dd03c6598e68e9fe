/*
 * Stateless static helpers for time text, media duration, folder display names and decoding a
 * stored command. The retriever-based method frees its retriever on every path.
 */
package world.media.unlimited.mp3.audio.merger.utility;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import app.video.db.StringArrayTypeToken;

/**
 * The app's static helpers: the time text ffmpeg's -ss and -t take, a media file's duration, a
 * folder's display name, and a stored command read back.
 */
public class MediaUtils {

    /**
     * Whole seconds as "HH:MM:SS", always with the hours field. For example, 3725 gives
     * "01:02:05" and 30 gives "00:00:30".
     */
    public static String formatTime(long seconds) {
        long hours = seconds / 3600L;
        long minutes = (seconds % 3600L) / 60L;
        long rest = seconds % 60L;
        // Only values below 10 get a leading zero, so 100 hours or more print with every digit,
        // e.g. 360000 seconds gives "100:00:00".
        return (hours < 10L ? "0" : "") + hours + ":" + (minutes < 10L ? "0" : "") + minutes + ":"
                + (rest < 10L ? "0" : "") + rest;
    }

    /**
     * Duration of the media at uri in whole seconds (the retriever's milliseconds divided by
     * 1000, so 2500 ms gives 2).
     */
    public static long durationSeconds(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Integer division drops the fraction, so 999 ms gives 0.
            return Long.parseLong(duration) / 1000L;
        } finally {
            try {
                // Runs even when parsing or setDataSource throws; a release failure is only
                // printed.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The folder's display name is the last segment of its path: "/storage/Music/Rock" gives
     * "Rock".
     */
    public static String folderName(String path) {
        return new File(path).getName();
    }

    /**
     * Reads the JSON array the insert adapter stored in cmdArray back into the command. A null
     * column gives null.
     */
    public static String[] commandFromJson(String json) {
        // The type token describes a String array, so Gson builds a String[] instead of a generic
        // list.
        return new Gson().fromJson(json, new StringArrayTypeToken().getType());
    }
}
