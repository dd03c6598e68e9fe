/*
 * Walks one file from the picker to a stored convert job. AudioPickerActivityTest's helpers fill
 * the device audio and tap the second song. The convert screen is built from the Intent the picker
 * started, then played and seeked. Done with the name tone stores a job, whose command is run
 * through AudioMixActivityTest's ffmpeg helper. The output is checked for an MP3 header and looked
 * for in the My Creation tab at position 6.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.List;

import app.video.DatabaseHolder;
import audio.editor.lists.CreationListFragment;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** Convert a picked file to an .mp3 in the Convert folder through a stored job. */
@RunWith(RobolectricTestRunner.class)
public class AudioConvertActivityTest {

    @Test
    public void convertPlaysSeeksAndStoresTheMp3Job() throws Exception {
        // The static holder is emptied so the database is opened again for this test's app.
        DatabaseHolder.instance = null;
        AudioPickerActivityTest.deviceAudio(false);
        File wav = AudioPickerActivityTest.songs[1];
        AudioPickerActivity picker = AudioPickerActivityTest.pickerFor(R.id.img_convert).get();
        // Taps the row at position 1, which is songs[1], the wav read above.
        AudioPickerActivityTest.tap(picker.audioRecycler, 1, 0);
        Intent next = shadowOf(picker).getNextStartedActivity();
        AudioConvertActivity convert = Robolectric.buildActivity(AudioConvertActivity.class, next).setup().get();
        assertEquals("two.wav", convert.audioNameView.getText().toString());
        // 00:02 is the wav's 2000 ms length in minutes and seconds.
        assertEquals("00:02", convert.endTimeView.getText().toString());

        // Play, then a drag of the seek bar moves the player; the elapsed time follows.
        convert.playButton.performClick();
        assertTrue(convert.mediaPlayer.isPlaying());
        // fromUser is passed as true, as for a drag by the user.
        shadowOf(convert.seekBar).getOnSeekBarChangeListener().onProgressChanged(convert.seekBar, 1500, true);
        // Advancing the main looper 200 ms lets the player's position move past 1500 and the
        // elapsed-time view update; 1500 ms and a little more still shows 00:01 in whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(convert.mediaPlayer.getCurrentPosition() >= 1500);
        assertEquals("00:01", ((TextView) convert.findViewById(R.id.tv_current)).getText().toString());

        convert.doneButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("tone");
        // The name is typed without an extension; the job's output adds .mp3 in the Convert
        // folder.
        dialog.findViewById(R.id.tv_ok).performClick();
        Intent maker = shadowOf(convert).getNextStartedActivity();
        assertEquals(AudioMakerActivity.class.getName(), maker.getComponent().getClassName());
        String out = new File(PathConfig.convertDir, "tone.mp3").getAbsolutePath();
        List<VideoModel> rows = new VideoRepository(convert).getAllVideos();
        // The last stored row is taken as this job, so any earlier rows do not matter.
        VideoModel job = rows.get(rows.size() - 1);
        // The command holds only input and output, so ffmpeg chooses the encoder from the .mp3
        // extension.
        assertArrayEquals(new String[]{"-i", wav.getAbsolutePath(), out}, job.cmdArray);
        assertEquals("Audio Convert", job.notificationTitle);
        // 2000 is the wav's length in milliseconds, matching the 00:02 shown.
        assertEquals("2000", job.duration);
        assertEquals(out, ((VideoModel) maker.getSerializableExtra("VIDEO_OBJECT")).outputPath);

        // ffmpeg writes an MP3 (an ID3 tag or an MPEG audio frame first).
        assertEquals(0, AudioMixActivityTest.ffmpeg(job.cmdArray));
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(out)) { assertEquals(3, in.read(head)); }
        // The three bytes are read as ISO-8859-1 so each byte maps to one char; otherwise the
        // first byte must be 0xFF, the start of an MPEG frame sync.
        assertTrue(new String(head, "ISO-8859-1").equals("ID3") || (head[0] & 0xFF) == 0xFF);

        // The Convert tab (pos 6) of My Creation lists it.
        TestMedia.duration(out, 2000);
        MycreationActivity creations = Robolectric.buildActivity(MycreationActivity.class).setup().get();
        // Switching pages makes the pager create that page's fragment, and idling lets it load.
        creations.viewPager.setCurrentItem(6);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : creations.getSupportFragmentManager().getFragments()) {
            if (page instanceof CreationListFragment && ((CreationListFragment) page).position == 6) {
                assertTrue(((CreationListFragment) page).adapter.paths.contains(out));
                // Returns at the first matching fragment; the AssertionError below runs only if
                // none matches.
                return;
            }
        }
        throw new AssertionError("no Convert tab");
    }
}
