/*
 * Static helpers for the Robolectric tests of the tool screens. reset clears the process-wide
 * statics, and tone writes a real tone file and registers its length with the shadows, since they
 * cannot read the media itself. click and name drive views and dialogs and then idle the main
 * looper, so that work the app posted has run before the test looks. waitFor adds real sleeps
 * between idles, for results that other threads post back to the main thread. jobs and alert read
 * what the screens produced, and probe measures an output file with the ffprobe program.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.model.SelectedImages;
import app.video.DatabaseHolder;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** What the tool-screen tests share: tones, the shared state a fresh start has, dialogs, the stored jobs. */
final class ToolScreens {
    private ToolScreens() {}

    /** The state a fresh process has (the tests share one), and a fresh database. */
    static void reset() {
        DatabaseHolder.instance = null;
        PathConfig.pendingVideoPath = "";
        PathConfig.trimmedAudioPath = "";
        PathConfig.renamedAudioPath = "";
        // A new list rather than clear(), so a list that an earlier test still holds is left as it
        // was.
        SelectedImages.selectedImages = new java.util.ArrayList<>();
    }

    /** A tone under Music/, with its duration told to the player and retriever shadows (also as a file Uri). */
    static String tone(String name, int ms) {
        // ms / 1000.0 keeps the fraction, so 2500 ms asks for a 2.5 s tone; integer division would
        // give 2.
        File file = TestMedia.tone(new File(Environment.getExternalStorageDirectory(), "Music/" + name), ms / 1000.0);
        TestMedia.duration(file.getAbsolutePath(), ms);
        // The player shadow looks media info up by data source, so the key is the file Uri string;
        // MediaInfo(ms, 0) gives that duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(file).toString()),
                new ShadowMediaPlayer.MediaInfo(ms, 0));
        return file.getAbsolutePath();
    }

    /** As on a device, a player call in a wrong state puts the player in its error state (taken here as handled). */
    static MediaPlayer strict(MediaPlayer player) {
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Returning true marks the error as handled, so Android does not go on to call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> true);
        return player;
    }

    static void idle() {
        // Robolectric's paused main looper runs posted work only when told to; this runs every
        // task that is due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit is wall-clock time, not looper time, because the awaited work may run on real
        // threads and post its result back.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            // The test fails once ten seconds have passed; each round sleeps 20 ms and then idles,
            // so results posted meanwhile get run.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idled so that whatever the click posted has run before the caller asserts.
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the names into the latest name dialog and presses its OK. */
    static void name(String first, String second) {
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.edt_name)).setText(first);
        // A null second leaves edt_name2 untouched, for dialogs that ask for one name.
        if (second != null) ((TextView) dialog.findViewById(R.id.edt_name2)).setText(second);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** The message of the latest alert dialog. */
    static String alert() {
        return ((TextView) dialog().findViewById(R.id.tv_text)).getText().toString();
    }

    static List<VideoModel> jobs() {
        return new VideoRepository(RuntimeEnvironment.getApplication()).getAllVideos();
    }

    /** The length of a media file in ms, as ffprobe reads it. */
    static long probe(String path) throws Exception {
        // With -of csv=p=0, ffprobe prints only the duration in seconds, so 2.000000 becomes 2000
        // ms; ffprobe must be on the PATH.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
        // If ffprobe prints nothing, out is null and the trim below throws, which fails the test.
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
        // The line is read before waiting, so the process never blocks on a full output pipe.
        p.waitFor();
        return Math.round(Double.parseDouble(out.trim()) * 1000);
    }
}
