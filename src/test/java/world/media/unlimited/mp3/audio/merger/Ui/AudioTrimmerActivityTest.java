/*
 * Exercises the trim screen. A range seekbar picks the start and end, a controller seekbar moves
 * the playhead, plus and minus images nudge each end by one second, and done asks for a name and
 * queues one job that cuts the range. The tests read the activity's fields directly (rangeSeekbar,
 * controllerSeekbar, differenceText, mediaPlayer, playerThread, handler and progressUpdater), so
 * those fields must stay reachable from the test package. Other tests cover a file the player
 * cannot open, playback after a pause and after a cancelled name, release of the player on
 * destroy, and Latin digits under an Arabic locale.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.unlimited.mp3.audio.merger.Ui.ToolScreens.*;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.video.db.VideoModel;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;

/** Trim: a range of the picked file, queued as a job. */
@RunWith(RobolectricTestRunner.class)
public class AudioTrimmerActivityTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void queuesTheChosenRangeUnderTheTimestampName() throws Exception {
        String source = tone("song.mp3", 5000);
        PathConfig.selectedAudioPath = source;
        AudioTrimmerActivity activity = Robolectric.buildActivity(AudioTrimmerActivity.class).setup().get();
        // The name text shows the file name without ".mp3".
        assertEquals("song", activity.audioNameText.getText().toString());

        activity.rangeSeekbar.moveThumbs(1000, 4000);
        // Thumbs at 1000 and 4000 ms give a span of 3000 ms, shown as "00:03".
        assertEquals("00:03", activity.differenceText.getText().toString());

        // The playhead bar counts in ms, like the player: a drag inside the range seeks there.
        activity.controllerSeekbar.moveThumb(2500);
        idle();
        // The seek reaches the player only after idle runs the posted work, and 2500 ms lies
        // inside the 1000 to 4000 range, so the drag is honoured.
        assertEquals(2500, activity.mediaPlayer.getCurrentPosition());
        // Running progressUpdater by hand copies the player's position back onto the playhead bar
        // without advancing the clock.
        activity.progressUpdater.run();
        assertEquals(2500, activity.controllerSeekbar.getSelectedMinValue().intValue());

        // Pause stops the watcher thread that play started.
        click(activity, R.id.img_play);
        Thread watcher = activity.playerThread;
        assertTrue(watcher.isAlive());
        click(activity, R.id.img_play);
        // Waits up to 2 s for the watcher thread to end after the second tap pauses playback.
        watcher.join(2000);
        assertFalse(watcher.isAlive());

        // +1 s on the start and -1 s on the end: the job cuts the range that the bar and the texts show.
        click(activity, R.id.img_right1);
        click(activity, R.id.img_left2);
        // The start moves from 1000 to 2000 and the end from 4000 to 3000, leaving 1000 ms, shown
        // as "00:01".
        assertEquals("00:01", activity.differenceText.getText().toString());

        click(activity, R.id.img_done);
        // An empty name keeps the default "Trimmer_" plus a 14-digit stamp in trimmerDir.
        name("", null);

        List<VideoModel> jobs = jobs();
        assertEquals(1, jobs.size());
        VideoModel job = jobs.get(0);
        assertEquals(PathConfig.trimmerDir, new File(job.outputPath).getParentFile());
        assertTrue(new File(job.outputPath).getName().matches("Trimmer_\\d{14}\\.mp3"));
        // -ss holds the nudged start of 00:02, and -t holds the 00:01 span rather than the end
        // time.
        assertArrayEquals(new String[]{"-i", source, "-ss", "00:02", "-t", "00:01", job.outputPath}, job.cmdArray);
        assertEquals(source, job.inputPath);
        assertEquals("Audio Trimmer", job.notificationTitle);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioMakerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void queuesATrimOfAFileThePlayerCannotOpen() throws Exception {
        String source = tone("odd.mp3", 5000);
        // Makes Robolectric's player throw an IOException when this file's Uri is set as its data
        // source, so the screen has to work without a loaded player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Uri.fromFile(new File(source)).toString()), new IOException());
        PathConfig.selectedAudioPath = source;
        AudioTrimmerActivity activity = Robolectric.buildActivity(AudioTrimmerActivity.class).setup().get();
        click(activity, R.id.img_done);
        name("part", null);
        // Even without a loaded player, the typed name is used and the job is queued in
        // trimmerDir.
        assertEquals(new File(PathConfig.trimmerDir, "part.mp3").getAbsolutePath(), jobs().get(0).outputPath);
        assertTrue(activity.isFinishing());

        // The arrange list's re-trim of such a file runs too.
        PathConfig.pendingVideoPath = "0";
        AudioTrimmerActivity retrim = Robolectric.buildActivity(AudioTrimmerActivity.class).setup().get();
        click(retrim, R.id.img_done);
        // The re-trim runs without a name dialog here; the test waits until the screen finishes
        // and then expects a file at trimmedAudioPath.
        waitFor(retrim::isFinishing);
        assertTrue(new File(PathConfig.trimmedAudioPath).isFile());
    }

    @Test
    public void playStartsAgainAfterLeavingAndAfterACancelledName() {
        PathConfig.selectedAudioPath = tone("song.mp3", 5000);
        ActivityController<AudioTrimmerActivity> controller = Robolectric.buildActivity(AudioTrimmerActivity.class).setup();
        AudioTrimmerActivity activity = controller.get();
        // Keeps the player that existed before any lifecycle change, so the later state checks
        // look at that same instance.
        MediaPlayer player = strict(activity.mediaPlayer);
        activity.rangeSeekbar.moveThumbs(1000, 4000);
        click(activity, R.id.img_play);
        // Pausing and resuming in the middle of playback must still leave play able to start
        // again.
        controller.pause().resume();
        click(activity, R.id.img_play);
        assertTrue(player.isPlaying());
        click(activity, R.id.img_done);
        dialog().cancel();
        click(activity, R.id.img_play);
        assertTrue(player.isPlaying());
        controller.destroy();
        // After destroy the player is in END, meaning it was released, and progressUpdater is no
        // longer queued on the handler.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(activity.handler.hasCallbacks(activity.progressUpdater));
    }

    @Test
    @Config(qualifiers = "ar")
    public void trimTimesKeepLatinDigitsUnderAnArabicLocale() {
        String source = tone("song.mp3", 5000);
        PathConfig.selectedAudioPath = source;
        AudioTrimmerActivity activity = Robolectric.buildActivity(AudioTrimmerActivity.class).setup().get();
        activity.rangeSeekbar.moveThumbs(1000, 4000);
        click(activity, R.id.img_done);
        name("cut", null);
        // With thumbs at 1000 and 4000 ms, the command holds "00:01" and "00:03" in Latin digits
        // even under the "ar" qualifier.
        assertArrayEquals(new String[]{"-i", source, "-ss", "00:01", "-t", "00:03",
                new File(PathConfig.trimmerDir, "cut.mp3").getAbsolutePath()}, jobs().get(0).cmdArray);
    }
}
