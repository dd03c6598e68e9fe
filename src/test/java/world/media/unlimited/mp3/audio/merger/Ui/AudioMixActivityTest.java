/*
 * Drives the mix flow from end to end under Robolectric. Three device tones are picked through the
 * home screen's mix tool, then on the mix screen the rows are played and paused, and one row is
 * removed. The save helper confirms a job through the name dialog. It checks that the job handed
 * to AudioMakerActivity matches the newest database row. The ffmpeg helper runs that job's command
 * and waits for its return code. A second screen, built from the same picker intent and saved with
 * a blank name, checks the fallback file name.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.arrange.AudioMixAdapter;
import app.video.DatabaseHolder;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;

/** Mix the picked files into one through the stored amix job. */
@RunWith(RobolectricTestRunner.class)
public class AudioMixActivityTest {

    /** Saves the open mix screen under the name and returns the job it stored and handed to AudioMakerActivity. */
    static VideoModel save(AudioMixActivity mix, String name) {
        // Done opens the name dialog; the helper reads the most recently shown dialog, so no other
        // dialog may open between this click and the lookup.
        mix.doneButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(mix).getNextStartedActivity();
        assertEquals(AudioMakerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(mix.isFinishing());
        // The job sent in the intent is compared with the last row of getAllVideos, which assumes
        // the list ends with the newest insert.
        VideoModel sent = (VideoModel) next.getSerializableExtra("VIDEO_OBJECT");
        List<VideoModel> rows = new VideoRepository(mix).getAllVideos();
        VideoModel stored = rows.get(rows.size() - 1);
        assertEquals(sent.outputPath, stored.outputPath);
        assertArrayEquals(sent.cmdArray, stored.cmdArray);
        assertEquals("Audio Mix", stored.notificationTitle);
        return stored;
    }

    /** Runs the command through the ffmpeg stand-in and returns its return code. */
    static int ffmpeg(String[] command) throws InterruptedException {
        // -1 means no code yet. The loop polls every 50 ms for at most 200 rounds, about 10 s,
        // idling the main looper each round so a callback posted there can run. If nothing
        // arrives, -1 is returned and the caller's check for 0 fails.
        AtomicInteger rc = new AtomicInteger(-1);
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(command, (id, code) -> rc.set(code));
        for (int i = 0; i < 200 && rc.get() == -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return rc.get();
    }

    @Test
    public void mixPlaysRemovesAndStoresTheAmixJob() throws Exception {
        // Resets the static holder before any screen in this test touches the database.
        DatabaseHolder.instance = null;
        // false leaves out the unreadable file, so picker rows 0 to 2 are songs[0] to songs[2].
        AudioPickerActivityTest.deviceAudio(false);
        AudioPickerActivity picker = AudioPickerActivityTest.pickerFor(R.id.img_mix).get();
        // Rows 0, 1 and 2 are all picked, so the mix screen starts with three rows.
        for (int i = 0; i < 3; i++) AudioPickerActivityTest.tap(picker.audioRecycler, i, 0);
        picker.doneButton.performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        AudioMixActivity mix = Robolectric.buildActivity(AudioMixActivity.class, next).setup().get();
        assertEquals(3, mix.mixAdapter.getItemCount());

        // Play the first row, pause it, then remove the third row.
        AudioPickerActivityTest.tap(mix.mixList, 0, R.id.img_play);
        assertTrue(AudioMixAdapter.mediaPlayer.isPlaying());
        AudioPickerActivityTest.tap(mix.mixList, 0, R.id.img_pause);
        assertFalse(AudioMixAdapter.mediaPlayer.isPlaying());
        // Play on another row releases the paused player.
        MediaPlayer paused = AudioMixAdapter.mediaPlayer;
        AudioPickerActivityTest.tap(mix.mixList, 1, R.id.img_play);
        // END means the first player was released when row 1 started, even though it was only
        // paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        // Deleting row 2 leaves songs[0] and songs[1], which is why the command below has exactly
        // two inputs.
        AudioPickerActivityTest.tap(mix.mixList, 2, R.id.img_delete);
        assertEquals(2, mix.mixAdapter.getItemCount());

        VideoModel job = save(mix, "party");
        String out = new File(PathConfig.mixDir, "party.mp3").getAbsolutePath();
        File[] songs = AudioPickerActivityTest.songs;
        // [0:0] and [1:0] take the first stream of each input; inputs=2 matches the two remaining
        // rows, and duration=longest lasts as long as the longer input.
        assertArrayEquals(new String[]{"-i", songs[0].getAbsolutePath(), "-i", songs[1].getAbsolutePath(),
                "-filter_complex", "[0:0][1:0]amix=inputs=2:duration=longest[out]", "-map", "[out]", out}, job.cmdArray);
        assertEquals("3000", job.duration);
        // A return code of 0 plus a non-empty output file shows the stored command itself is
        // runnable.
        assertEquals(0, ffmpeg(job.cmdArray));
        assertTrue(new File(out).length() > 0);

        // An empty name gives the timestamp name.
        AudioMixActivity again = Robolectric.buildActivity(AudioMixActivity.class, next).setup().get();
        // This screen still holds the three original rows from the intent, since the deletion
        // happened on the other screen.
        VideoModel unnamed = save(again, "");
        // The fallback name is Mix_ plus exactly 14 digits, written in the same mix directory.
        assertTrue(new File(unnamed.outputPath).getName().matches("Mix_\\d{14}\\.mp3"));
        assertEquals(PathConfig.mixDir.getAbsolutePath(), new File(unnamed.outputPath).getParent());
    }
}
