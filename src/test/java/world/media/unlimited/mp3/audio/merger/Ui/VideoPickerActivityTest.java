/*
 * Robolectric tests that drive the video-to-mp3 flow the way a user would: the home button opens
 * the picker, a tap opens the trimmer, and Done plus a name produces the job. setUp writes two
 * real video files and lists them in TestMedia's fake MediaStore table. It tells the shadows their
 * durations and marks one file as having no audio track. The first test checks folder grouping,
 * search, the trimmer intent, the range readouts, and the ffmpeg command that is both sent and
 * stored. It then runs that command and measures the mp3 with ffprobe. The second test checks that
 * the soundless video gets an alert instead of the trimmer.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import app.gallery.model.FolderStore;
import app.model.AudioItem;
import app.model.DurationMode;
import app.video.DatabaseHolder;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** Video to mp3, from the video picker through the trimmer to the stored job and ffmpeg's mp3. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerActivityTest {
    /**
     * clip is registered as 4000 ms long; silent is the one marked as having no audio track.
     */
    private File clip, silent;

    @Before
    public void setUp() {
        // The holder is static and outlives a test in this JVM, so it is cleared as
        // ToolScreens.reset does.
        DatabaseHolder.instance = null;
        TestMedia.MediaProvider.register();
        File root = Environment.getExternalStorageDirectory();
        clip = TestMedia.video(new File(root, "DCIM/Camera/holiday.mp4"), 4, true);
        silent = TestMedia.video(new File(root, "Movies/silent.mp4"), 2, false);
        TestMedia.duration(clip.getAbsolutePath(), 4000);
        // The duration is told under the file Uri string as well as the path; the trimmer receives
        // the Uri, as the trim_video_uri assert shows.
        TestMedia.duration(Uri.fromFile(clip).toString(), 4000);
        // Only silent is given HAS_AUDIO "no"; tapping it must show No Audio Found rather than
        // open the trimmer.
        ShadowMediaMetadataRetriever.addMetadata(silent.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "no");
        // The second argument is both _ID and DATE_ADDED, so clip (2) is newer than silent (1);
        // the tests expect clip at position 0 and silent at 1.
        row(clip, 2);
        row(silent, 1);
    }

    private static void row(File file, long id) {
        // Columns go in as alternating name and value pairs; SIZE is the real file's length.
        TestMedia.MediaProvider.add("video", MediaStore.Video.Media.DATA, file.getAbsolutePath(),
                MediaStore.Video.Media.DISPLAY_NAME, file.getName(), MediaStore.Video.Media.DATE_ADDED, id,
                MediaStore.Video.Media.MIME_TYPE, "video/mp4", MediaStore.Video.Media.SIZE, file.length(),
                MediaStore.Video.Media._ID, id);
    }

    private static VideoPickerActivity openPicker() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops what home started during setup, so the next started activity is the one the click
        // started.
        shadowOf(home).clearNextStartedActivities();
        // Going through the home button also checks that img_videotomp3 starts
        // VideoPickerActivity, and the picker gets the very intent home sent.
        home.findViewById(R.id.img_videotomp3).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPickerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VideoPickerActivity.class, next).setup().get();
    }

    private static String probeSeconds(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                file.getAbsolutePath()).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // The caller parses this line; a null line, when ffprobe prints nothing, makes
            // parseDouble throw.
            String line = r.readLine();
            p.waitFor();
            return line;
        }
    }

    @Test
    public void aChosenRangeOfAPickedVideoBecomesAnMp3Job() throws Exception {
        VideoPickerActivity picker = openPicker();
        // Three folders, with "All" first holding both videos and then Camera, matching the clip's
        // folder DCIM/Camera.
        assertEquals(3, FolderStore.folders.size());
        assertEquals("All", FolderStore.folders.get(0).name);
        assertEquals(2, FolderStore.folders.get(0).images.size());
        assertEquals("Camera", FolderStore.folders.get(1).name);
        assertEquals(2, picker.audioRecycler.getAdapter().getItemCount());

        // The Camera folder lists its one video and names the header; "All" brings both back.
        AudioPickerActivityTest.tap(picker.folderRecycler, 1, 0);
        assertEquals("Camera", picker.headerText.getText().toString());
        assertEquals(1, picker.audioRecycler.getAdapter().getItemCount());
        AudioPickerActivityTest.tap(picker.folderRecycler, 0, 0);
        assertEquals(2, picker.audioRecycler.getAdapter().getItemCount());

        // Search narrows by name; clearing it shows all again.
        picker.searchView.setQuery("HOLI", false);
        // "HOLI" in capitals still finds holiday.mp4, so the search ignores case.
        assertEquals(1, picker.audioRecycler.getAdapter().getItemCount());
        assertEquals(clip.getName(), picker.audioAdapter.items.get(0).name);
        picker.searchView.setQuery("", false);
        assertEquals(2, picker.audioRecycler.getAdapter().getItemCount());

        // A tap opens the trimmer with the video and the default trim options.
        AudioPickerActivityTest.tap(picker.audioRecycler, 0, 0);
        ShadowActivity.IntentForResult forResult = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(324, forResult.requestCode);
        Intent trim = forResult.intent;
        assertEquals(VideoTrimmerActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(Uri.fromFile(clip).toString(), trim.getStringExtra("trim_video_uri"));
        assertEquals(DurationMode.DEFAULT, ((AudioItem) trim.getParcelableExtra("trim_video_option")).durationMode);

        // Seconds 1 to 3 are chosen on the range bar, then Done and a name.
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, trim).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This reads 4 for the 4000 ms clip, so the bar values below are seconds.
        assertEquals(4, trimmer.totalDurationMs);
        // Thumbs at 1 and 3 give start 00:00:01 and length 3 − 1 = 2, shown as 00:00:02, and the
        // player is expected at 1000 ms within 100 ms.
        trimmer.rangeSeekbar.moveThumbs(1, 3);
        // Idled so that what the trimmer posted on the change has run before the readouts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:02", trimmer.differenceText.getText().toString());
        assertEquals("00:00:01", trimmer.durationText1.getText().toString());
        assertEquals(1000, trimmer.player.getCurrentPosition(), 100);
        trimmer.findViewById(R.id.img_done).performClick();
        // The name dialog is the latest one shown; OK with holiday_sound must store the job and
        // start AudioMakerActivity.
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.edt_name)).setText("holiday_sound");
        nameDialog.findViewById(R.id.tv_ok).performClick();

        File mp3 = new File(PathConfig.videoToMp3Dir, "holiday_sound.mp3");
        Intent maker = shadowOf(trimmer).getNextStartedActivity();
        assertEquals(AudioMakerActivity.class.getName(), maker.getComponent().getClassName());
        VideoModel job = (VideoModel) maker.getSerializableExtra("VIDEO_OBJECT");
        // Input, then -ss as the start (1 s) and -t as the length (2 s), then the output path;
        // with no codec flags, ffmpeg picks the mp3 format from the extension.
        String[] command = {"-i", clip.getAbsolutePath(), "-ss", "00:00:01", "-t", "00:00:02", mp3.getAbsolutePath()};
        assertArrayEquals(command, job.cmdArray);
        assertEquals("Video to Mp3", job.notificationTitle);
        // The same command must also be stored in the repository, not only carried in the intent.
        VideoModel stored = new VideoRepository(trimmer).getAllVideos().get(0);
        assertArrayEquals(command, stored.cmdArray);
        assertTrue(trimmer.isFinishing());

        // The stored command, run through the ffmpeg stand-in, writes the two seconds as an mp3.
        final int[] rc = {-1};
        // rc starts at -1 to mean "not called yet"; it is an array so the lambda can write it.
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(stored.cmdArray, (id, code) -> rc[0] = code);
        // Up to 400 rounds of 50 ms, 20 s in all; each round idles the main looper, because FFmpeg
        // posts its callback there and it runs only then.
        for (int i = 0; i < 400 && rc[0] == -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, rc[0]);
        // Two seconds with 0.15 s of leeway, since an mp3's length ends on a frame boundary.
        assertEquals(2.0, Double.parseDouble(probeSeconds(mp3)), 0.15);
    }

    @Test
    public void aVideoWithNoSoundShowsNoAudioFound() {
        VideoPickerActivity picker = openPicker();
        AudioPickerActivityTest.tap(picker.audioRecycler, 1, 0);
        // Position 1 is silent, the older row, and no activity may start for it.
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No Audio Found", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        // OK only closes the alert.
        assertFalse(dialog.isShowing());
    }
}
