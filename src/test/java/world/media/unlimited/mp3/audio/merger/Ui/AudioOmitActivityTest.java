/*
 * Exercises the omit screen. It cuts the parts before and after a chosen range into two files with
 * ffmpeg, then, once a name is given, queues a job that joins them and opens AudioMakerActivity.
 * The first test first runs a trim job through BackgroundService, so the omit's cuts run while
 * that job's statistics callback is still set; tearDown clears it afterwards. The other tests
 * cover the limit alert for ranges touching either end, that play and cut still work across pause,
 * resume and destroy, and that cutting works under an Arabic locale. setUp calls ToolScreens.reset
 * before each test.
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

import com.arthenica.mobileffmpeg.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Service.BackgroundService;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** Omit: two cuts around the range, written by ffmpeg, then their join queued. */
@RunWith(RobolectricTestRunner.class)
public class AudioOmitActivityTest {

    @Before
    public void setUp() {
        reset();
    }

    @After
    public void tearDown() {
        // Clears any statistics callback left set during the test so it cannot reach the next
        // test's ffmpeg runs.
        Config.enableStatisticsCallback(null);
    }

    @Test
    public void cutsAroundTheRangeAndQueuesTheJoin() throws Exception {
        // A 6000 ms tone; with the range 2000 to 4000, each cut is 2000 ms (0 to 2000 and 4000 to
        // 6000).
        String source = tone("song.mp3", 6000);
        // A job that the service ran to its end leaves its progress callback in place; the omit's own cuts feed it.
        VideoModel trim = new VideoModel();
        trim.outputPath = new File(PathConfig.trimmerDir, "Trimmer_done.mp3").getAbsolutePath();
        // -t 00:01 keeps the first second, matching the stored duration of 1000.
        trim.cmdArray = new String[]{"-i", source, "-t", "00:01", trim.outputPath};
        trim.duration = "1000";
        trim.inputPath = trim.imagePath = trim.notificationTitle = "";
        assertTrue(new VideoRepository(RuntimeEnvironment.getApplication()).insertVideo(trim));
        BackgroundService service = Robolectric.buildService(BackgroundService.class, new Intent()).create()
                .startCommand(0, 1).get();
        // The trim has finished once the service's queue is empty and it no longer needs a
        // restart.
        waitFor(() -> service.lVideo.isEmpty() && !service.restartNeeded);

        PathConfig.selectedAudioPath = source;
        AudioOmitActivity activity = Robolectric.buildActivity(AudioOmitActivity.class).setup().get();
        activity.rangeSeekbar.moveThumbs(2000, 4000);
        assertEquals("00:04", activity.totalTimeText.getText().toString());

        // The playhead bar counts in ms; pause stops the watcher thread that play started.
        activity.controllerSeekbar.moveThumb(3000);
        // Idling lets the seek reach the player before its position is read.
        idle();
        assertEquals(3000, activity.mediaPlayer.getCurrentPosition());
        click(activity, R.id.img_play);
        // The thread started by play is kept so the test can confirm the second click ends it.
        Thread watcher = activity.playbackThread;
        assertTrue(watcher.isAlive());
        click(activity, R.id.img_play);
        // join waits at most 2000 ms; if the thread is still running after that, the isAlive check
        // fails.
        watcher.join(2000);
        assertFalse(watcher.isAlive());

        click(activity, R.id.img_done);
        // The cuts are written off the main thread; the name dialog showing marks that both have
        // been written.
        waitFor(() -> activity.spareDialog != null && activity.spareDialog.isShowing());
        File first = new File(PathConfig.cutSongDir, "Omitsong1.mp3");
        File second = new File(PathConfig.cutSongDir, "Omitsong2.mp3");
        assertEquals(second.getAbsolutePath(), activity.secondCutPath);
        // Each cut is probed at 2000 ms, within 100 ms either way.
        assertEquals(2000, probe(first.getPath()), 100);
        assertEquals(2000, probe(second.getPath()), 100);
        for (File cut : new File[]{first, second}) {
            // The 2000 ms duration is registered by path and by file URI, so a player opened with
            // either form can read it.
            TestMedia.duration(cut.getPath(), 2000);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(cut).toString()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each shadow player created from here on, to count the players the naming step
        // opens.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        name("without middle", null);
        assertEquals(2, players.size()); // one per cut, each released once read
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());

        // Index 0 is the trim inserted at the start; index 1 is the join.
        List<VideoModel> jobs = jobs();
        assertEquals(2, jobs.size());
        String out = new File(PathConfig.omitDir, "without middle.mp3").getAbsolutePath();
        // concat with n=2:v=0:a=1 joins the audio of the first and second cuts in that order, with
        // no video.
        assertArrayEquals(new String[]{"-i", first.getPath(), "-i", second.getPath(), "-filter_complex",
                "[0:0][1:0]concat=n=2:v=0:a=1[out]", "-map", "[out]", out}, jobs.get(1).cmdArray);
        assertEquals(out, jobs.get(1).outputPath);
        assertEquals("Audio Omit", jobs.get(1).notificationTitle);
        assertEquals(AudioMakerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRangeAtAnEndShowsTheOmitLimit() {
        PathConfig.selectedAudioPath = tone("song.mp3", 6000);
        AudioOmitActivity activity = Robolectric.buildActivity(AudioOmitActivity.class).setup().get();
        String limit = activity.getString(R.string.txt_omit_limit);

        // A start at 0 leaves nothing before the range, so Done shows the limit alert instead of
        // cutting; OK then closes it.
        activity.rangeSeekbar.moveThumbs(0, 4000);
        click(activity, R.id.img_done);
        assertEquals(limit, alert());
        dialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog().isShowing());

        // An end at 6000, the song's full length, leaves nothing after the range: the same alert
        // appears and no job is stored.
        activity.rangeSeekbar.moveThumbs(2000, 6000);
        click(activity, R.id.img_done);
        assertEquals(limit, alert());
        assertEquals(0, jobs().size());
    }

    @Test
    public void playAndOmitWorkAfterLeavingTheScreen() throws Exception {
        PathConfig.selectedAudioPath = tone("song.mp3", 6000);
        ActivityController<AudioOmitActivity> controller = Robolectric.buildActivity(AudioOmitActivity.class).setup();
        AudioOmitActivity activity = controller.get();
        // The player created at setup is kept so its state can still be checked after destroy.
        MediaPlayer player = strict(activity.mediaPlayer);
        activity.rangeSeekbar.moveThumbs(2000, 4000);
        click(activity, R.id.img_play);
        // After play, the screen is paused and resumed; the next click must start playback again.
        controller.pause().resume();
        click(activity, R.id.img_play);
        assertTrue(activity.mediaPlayer.isPlaying());
        click(activity, R.id.img_done);
        waitFor(() -> activity.spareDialog != null && activity.spareDialog.isShowing());
        // Cancelling the name dialog returns to the screen without queuing a join, and play must
        // still work.
        activity.spareDialog.cancel();
        click(activity, R.id.img_play);
        assertTrue(player.isPlaying());
        controller.destroy();
        // Destroy must release the player, leaving it in END, and remove the progress updater from
        // the handler.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(activity.handler.hasCallbacks(activity.progressUpdater));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "ar")
    public void omitCutsUnderAnArabicLocale() throws Exception {
        PathConfig.selectedAudioPath = tone("song.mp3", 6000);
        AudioOmitActivity activity = Robolectric.buildActivity(AudioOmitActivity.class).setup().get();
        activity.rangeSeekbar.moveThumbs(2000, 4000);
        // The only check under the ar qualifier is that the cuts complete and the name dialog
        // appears.
        click(activity, R.id.img_done);
        waitFor(() -> activity.spareDialog != null && activity.spareDialog.isShowing());
    }
}
