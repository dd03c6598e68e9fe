/*
 * Helpers shared by the app's tests. tone and video build ffmpeg command lines from lavfi sources
 * and run the external ffmpeg program, which must be on the PATH, to write real files. duration
 * registers a length for a path with Robolectric's MediaPlayer and MediaMetadataRetriever shadows.
 * sharedStorage points external storage above the app's folders and empties FileProvider's cache.
 * MediaProvider answers media queries from rows that tests add to a static map, which register
 * clears.
 */
package world.media.unlimited.mp3.audio.merger;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's stand-ins that tests need: media files made with ffmpeg, MediaStore rows, durations. */
public final class TestMedia {
    private TestMedia() {}

    /** Writes a sine tone of the given length (the format follows the file's extension). */
    public static File tone(File file, double seconds) {
        // seconds goes into the filter text by double concatenation, so 3 becomes duration=3.0.
        return ffmpeg(file, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds);
    }

    /** Writes a small video, with a sound track or without one. */
    public static File video(File file, double seconds, boolean withSound) {
        // -shortest ends the output with the shorter input; both inputs are given the same length
        // here.
        return withSound
                ? ffmpeg(file, "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=" + seconds, "-f", "lavfi", "-i",
                        "sine=frequency=440:duration=" + seconds, "-shortest")
                : ffmpeg(file, "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=" + seconds);
    }

    private static File ffmpeg(File file, String... args) {
        // The file must have a parent folder, since getParentFile is null for a bare name and this
        // call would then throw.
        file.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        // -y overwrites an existing output without asking, so a rerun never stops at a prompt;
        // -loglevel error keeps only errors.
        cmd.add("-y");
        cmd.add("-loglevel");
        cmd.add("error");
        for (String a : args) cmd.add(a);
        cmd.add(file.getAbsolutePath());
        try {
            // inheritIO sends ffmpeg's output to the test's console; waitFor blocks until it
            // exits, and a nonzero status becomes an exception that the catch wraps again in a
            // RuntimeException.
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg failed for " + file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Tells Robolectric's MediaPlayer and MediaMetadataRetriever the file's duration. */
    public static void duration(String path, int ms) {
        // The second MediaInfo argument is the preparation delay, here 0, so a player on this path
        // prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        // HAS_AUDIO is set to yes so code that checks for an audio track accepts the path.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes");
    }

    /**
     * As on a device, external storage is the folder holding the public folders (PathConfig's, fixed at its class
     * load), so FileProvider's external-path root holds the app's files; FileProvider forgets the root it cached.
     */
    public static void sharedStorage() {
        // Climbs two folders above editorRootDir to get the folder that is set as external
        // storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                audio.editor.paths.PathConfig.editorRootDir.getParentFile().getParentFile().toPath());
        try {
            // sCache is private and static, so it is reached by reflection, and get(null) reads it
            // without an instance.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** A small media provider: rows added by tests, answered for any media Uri whose path holds the kind. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that add and every provider instance share the same rows; keyed by kind, with
         * each row a map from column name to value.
         */
        static final Map<String, List<Map<String, Object>>> ROWS = new HashMap<>();

        public static void register() {
            // Clearing here drops rows left by an earlier test, since the map outlives each test's
            // provider.
            ROWS.clear();
            // Registered under the authority media, the one that MediaStore Uris use.
            Robolectric.setupContentProvider(MediaProvider.class, "media");
        }

        /** kind is "audio" or "video"; values are column name, value pairs. */
        public static void add(String kind, Object... values) {
            Map<String, Object> row = new HashMap<>();
            // Values are read in pairs, so an odd count throws on the last key; a name given twice
            // keeps its later value.
            for (int i = 0; i < values.length; i += 2) row.put((String) values[i], values[i + 1]);
            ROWS.computeIfAbsent(kind, k -> new ArrayList<>()).add(row);
        }

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any path without /video/ is served audio rows, whatever else the Uri names.
            String kind = uri.getPath().contains("/video/") ? "video" : "audio";
            List<Map<String, Object>> rows = ROWS.getOrDefault(kind, new ArrayList<>());
            // Columns come from the projection when given; otherwise from the first row's keys in
            // HashMap order, or just _id when there are no rows, so extra columns of later rows
            // are dropped.
            String[] cols = projection != null ? projection
                    : rows.isEmpty() ? new String[]{"_id"} : rows.get(0).keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(cols);
            for (Map<String, Object> row : rows) {
                Object[] out = new Object[cols.length];
                // A column that a row lacks comes out as null.
                for (int i = 0; i < cols.length; i++) out[i] = row.get(cols[i]);
                cursor.addRow(out);
            }
            return cursor;
        }

        /**
         * Only query serves data; the other operations return null or 0 and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
