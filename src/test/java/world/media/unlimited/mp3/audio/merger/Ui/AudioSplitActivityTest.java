/*
 * Checks that the split screen turns the player's position into two queued jobs: one from the
 * start up to the position, and one from the position on. The tests play the tone, step forward
 * with the forward image, tap done and answer the name dialog through ToolScreens.name. They then
 * read the queued jobs back with jobs() and inspect the next started activity. Other tests check
 * that play works again after the activity pauses or the name dialog is cancelled, and that the
 * times stay in Latin digits under an Arabic locale.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.unlimited.mp3.audio.merger.Ui.ToolScreens.*;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import app.video.db.VideoModel;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;

/** Split: two jobs cut at the play position. */
@RunWith(RobolectricTestRunner.class)
public class AudioSplitActivityTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void splitsAtThePlayPositionIntoTwoJobs() {
        String source = tone("song.mp3", 5000);
        PathConfig.selectedAudioPath = source;
        AudioSplitActivity activity = Robolectric.buildActivity(AudioSplitActivity.class).setup().get();
        click(activity, R.id.img_play);
        // Two forward taps on a 5000 ms tone put the position at 2 s, as the second job's "-ss
        // 00:02" shows, so each tap moves one second here.
        click(activity, R.id.img_forward);
        click(activity, R.id.img_forward);
        click(activity, R.id.img_done);
        // An empty first name keeps the default "Split1_" plus a 14-digit stamp, while the second
        // part takes the typed name plus ".mp3" in splitDir.
        name("", "second part");

        List<VideoModel> jobs = jobs();
        assertEquals(2, jobs.size());
        String first = jobs.get(0).outputPath;
        String second = new File(PathConfig.splitDir, "second part.mp3").getAbsolutePath();
        assertEquals(PathConfig.splitDir, new File(first).getParentFile());
        assertTrue(new File(first).getName().matches("Split1_\\d{14}\\.mp3"));
        // The first job starts at 00:00 with -t 00:02. The second starts at 00:02 and carries -t
        // 00:05, the tone's full length in mm:ss.
        assertArrayEquals(new String[]{"-i", source, "-ss", "00:00", "-t", "00:02", first}, jobs.get(0).cmdArray);
        assertArrayEquals(new String[]{"-i", source, "-ss", "00:02", "-t", "00:05", second}, jobs.get(1).cmdArray);
        assertEquals(second, jobs.get(1).outputPath);
        assertEquals("Audio Split", jobs.get(1).notificationTitle);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioMakerActivity.class.getName(), next.getComponent().getClassName());
        // The maker screen receives the second job as a serializable extra under "VIDEO_OBJECT".
        assertEquals(second, ((VideoModel) next.getSerializableExtra("VIDEO_OBJECT")).outputPath);

        // Back closes the screen, through BackPressHandler.
        AudioSplitActivity again = Robolectric.buildActivity(AudioSplitActivity.class).setup().get();
        // A fresh activity is used for this check, because the first one has already started the
        // maker screen.
        click(again, R.id.img_back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void playStartsAgainAfterLeavingAndAfterACancelledName() {
        PathConfig.selectedAudioPath = tone("song.mp3", 5000);
        ActivityController<AudioSplitActivity> controller = Robolectric.buildActivity(AudioSplitActivity.class).setup();
        AudioSplitActivity activity = controller.get();
        click(activity, R.id.img_play);
        // After a pause and resume in the middle of playback, a tap on play must start playback
        // again.
        controller.pause().resume();
        click(activity, R.id.img_play);
        assertTrue(activity.mediaPlayer.isPlaying());
        click(activity, R.id.img_done);
        // Cancelling the name dialog, instead of answering it, must also leave play able to start.
        dialog().cancel();
        click(activity, R.id.img_play);
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    @Config(qualifiers = "ar")
    public void splitTimesKeepLatinDigitsUnderAnArabicLocale() {
        String source = tone("song.mp3", 5000);
        PathConfig.selectedAudioPath = source;
        AudioSplitActivity activity = Robolectric.buildActivity(AudioSplitActivity.class).setup().get();
        click(activity, R.id.img_play);
        click(activity, R.id.img_forward);
        click(activity, R.id.img_done);
        // With one forward tap the cut runs one second, and under the "ar" qualifier the command
        // strings must still read "00:00" and "00:01" in Latin digits.
        name("first", "second");
        assertArrayEquals(new String[]{"-i", source, "-ss", "00:00", "-t", "00:01",
                new File(PathConfig.splitDir, "first.mp3").getAbsolutePath()}, jobs().get(0).cmdArray);
    }
}
