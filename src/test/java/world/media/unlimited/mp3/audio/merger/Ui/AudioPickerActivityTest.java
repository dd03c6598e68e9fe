/*
 * Covers the picker that every tool opens from the home screen. deviceAudio writes tones under
 * external storage and registers their durations and MediaStore rows with TestMedia's provider.
 * The static songs array lets these tests and the mix test refer to the same files. pickerFor and
 * tap are reused by the mix test; tap lays a RecyclerView out at a fixed size so its view holders
 * exist, then idles the main looper. The tests check the folder listing, that single-file tools
 * open on one tap, that merge and mix need two picks, and the alert for a file with no duration.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

import app.gallery.model.FolderStore;
import app.gallery.model.SelectedImages;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** The audio picker lists the device's audio by folder and hands the picks to the seven tools. */
@RunWith(RobolectricTestRunner.class)
public class AudioPickerActivityTest {
    /**
     * Filled by deviceAudio and read by other test classes after they call it.
     */
    static File[] songs;

    /** Three tones (two in Music, one in Ringtones) with durations and MediaStore rows; an optional unreadable file. */
    static void deviceAudio(boolean withBroken) throws Exception {
        TestMedia.MediaProvider.register();
        File root = Environment.getExternalStorageDirectory();
        songs = new File[]{new File(root, "Music/one.wav"), new File(root, "Music/two.wav"), new File(root, "Ringtones/three.wav")};
        for (int i = 0; i < songs.length; i++) {
            TestMedia.tone(songs[i], i + 1);
            // Tone i lasts (i + 1) seconds (1000, 2000 and 3000 ms), registered by absolute path
            // and by file URI string so a lookup in either form finds it.
            TestMedia.duration(songs[i].getAbsolutePath(), (i + 1) * 1000);
            TestMedia.duration(Uri.fromFile(songs[i]).toString(), (i + 1) * 1000);
            row(songs[i], i + 1);
        }
        // The broken file holds text and gets no duration, so it is the file a tool must reject.
        if (withBroken) {
            File broken = new File(root, "Music/broken.mp3");
            try (FileWriter w = new FileWriter(broken)) { w.write("not audio"); }
            row(broken, 9);
        }
    }

    private static void row(File file, long albumId) {
        // DATE_ADDED is 100 minus albumId: 99, 98 and 97 for the tones and 91 for the broken file.
        // The tests rely on picker rows appearing in that order, so the broken file is row 3.
        TestMedia.MediaProvider.add("audio", MediaStore.Audio.Media.DATA, file.getAbsolutePath(),
                MediaStore.Audio.Media.DISPLAY_NAME, file.getName(), MediaStore.Audio.Media.DATE_ADDED, 100L - albumId,
                MediaStore.Audio.Media.ALBUM_ID, albumId);
    }

    /** Taps a tool on the home screen and opens the picker it starts. */
    static ActivityController<AudioPickerActivity> pickerFor(int homeButton) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Activities started while home was set up are cleared, so the next started one comes from
        // this click.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(homeButton).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioPickerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AudioPickerActivity.class, next).setup();
    }

    /** Lays the list out and taps the row's view (the row itself when id is 0). */
    static void tap(RecyclerView list, int position, int id) {
        // The list has no window here, so it is measured and laid out at 480 by 1600 px to create
        // view holders; a row outside that area has none and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idling runs any work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Each read takes the intent off the queue, so null means nothing was started since the
        // last read.
        return next == null ? null : next.getComponent().getClassName();
    }

    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        deviceAudio(true);
    }

    @Test
    public void listsTheDeviceAudioByFolder() {
        AudioPickerActivity picker = pickerFor(R.id.img_trim).get();
        // Three folders: All, Music and Ringtones; All lists all four files, the broken one
        // included.
        assertEquals(3, FolderStore.folders.size());
        assertEquals("All", FolderStore.folders.get(0).name);
        assertEquals(4, FolderStore.folders.get(0).images.size());
        assertEquals(4, picker.audioRecycler.getAdapter().getItemCount());
        assertEquals(3, picker.folderRecycler.getAdapter().getItemCount());
        // Single-file tools hide the selected strip; the merge and mix test expects it visible.
        assertEquals(View.GONE, picker.selectedRecycler.getVisibility());

        // The Ringtones folder shows only its file, and its name in the header; "All" brings all back.
        tap(picker.folderRecycler, 2, 0);
        assertEquals("Ringtones", picker.folderNameText.getText().toString());
        assertEquals(1, picker.audioRecycler.getAdapter().getItemCount());
        // After the folder tap, SelectedImages.images holds only the shown folder's file.
        assertEquals(songs[2].getAbsolutePath(), SelectedImages.images.get(0).path);
        tap(picker.folderRecycler, 0, 0);
        assertEquals(4, picker.audioRecycler.getAdapter().getItemCount());
    }

    @Test
    public void aTapOpensEachSingleFileToolWithThatFileAlsoOnTheNextVisit() {
        int[] buttons = {R.id.img_trim, R.id.img_omit, R.id.img_split, R.id.img_rename, R.id.img_convert};
        Class<?>[] tools = {AudioTrimmerActivity.class, AudioOmitActivity.class, AudioSplitActivity.class,
                AudioRenameActivity.class, AudioConvertActivity.class};
        for (int t = 0; t < buttons.length; t++) {
            // Set to "1" each round; after the taps it is cleared only for the trim tool (t == 0)
            // and kept for the others.
            PathConfig.pendingVideoPath = "1"; // left by a re-trim in the merge list
            ActivityController<AudioPickerActivity> controller = pickerFor(buttons[t]);
            AudioPickerActivity picker = controller.get();
            tap(picker.audioRecycler, 0, 0);
            assertEquals(tools[t].getName(), startedScreen(picker));
            assertEquals(songs[0].getAbsolutePath(), PathConfig.selectedAudioPath);
            // Back from the tool, the next tap opens the file tapped, even the same one.
            controller.pause().resume();
            tap(picker.audioRecycler, 1, 0);
            assertEquals(tools[t].getName(), startedScreen(picker));
            assertEquals(songs[1].getAbsolutePath(), PathConfig.selectedAudioPath);
            controller.pause().resume();
            tap(picker.audioRecycler, 1, 0);
            assertEquals(songs[1].getAbsolutePath(), PathConfig.selectedAudioPath);
            assertEquals(t == 0 ? "" : "1", PathConfig.pendingVideoPath);
        }
        assertTrue(PathConfig.omitDir.isDirectory());
    }

    @Test
    public void aSecondTapBeforeTheToolCoversThePickerOpensThatFile() {
        AudioPickerActivity picker = pickerFor(R.id.img_rename).get();
        // The picker is never paused here, so the second tap comes before the tool covers it and
        // still replaces the selected path.
        tap(picker.audioRecycler, 0, 0);
        tap(picker.audioRecycler, 1, 0);
        assertEquals(songs[1].getAbsolutePath(), PathConfig.selectedAudioPath);
        tap(picker.audioRecycler, 1, 0);
        assertEquals(songs[1].getAbsolutePath(), PathConfig.selectedAudioPath);
    }

    @Test
    public void mergeAndMixGoOnWithTwoPicksOnly() {
        int[] buttons = {R.id.img_merge, R.id.img_mix};
        Class<?>[] next = {AudioArrangeActivity.class, AudioMixActivity.class};
        for (int t = 0; t < 2; t++) {
            AudioPickerActivity picker = pickerFor(buttons[t]).get();
            assertEquals(View.VISIBLE, picker.selectedRecycler.getVisibility());
            // With one pick, no screen starts, and Done shows the audio limit message instead of
            // moving on.
            tap(picker.audioRecycler, 0, 0);
            assertNull(startedScreen(picker));
            picker.doneButton.performClick();
            assertEquals(picker.getString(R.string.txt_audio_limit), dialogText(R.id.tv_text));
            assertNull(startedScreen(picker));

            // Two picks; a tap in the selected strip takes one out again.
            tap(picker.audioRecycler, 2, 0);
            tap(picker.audioRecycler, 1, 0);
            assertEquals(3, picker.selectedRecycler.getAdapter().getItemCount());
            tap(picker.selectedRecycler, 1, 0);
            assertEquals(2, SelectedImages.selectedImages.size());
            picker.doneButton.performClick();
            assertEquals(next[t].getName(), startedScreen(picker));
            assertEquals(songs[0].getAbsolutePath(), SelectedImages.selectedImages.get(0).path);
            assertEquals(songs[1].getAbsolutePath(), SelectedImages.selectedImages.get(1).path);
        }
        assertTrue(PathConfig.mergerDir.isDirectory());
    }

    @Test
    public void aFileWithNoDurationShowsTheInvalidAudioMessage() {
        AudioPickerActivity picker = pickerFor(R.id.img_split).get();
        // Row 3 is the broken file, which has no registered duration.
        tap(picker.audioRecycler, 3, 0);
        assertNull(startedScreen(picker));
        assertEquals(picker.getString(R.string.txt_audio_valid), dialogText(R.id.tv_text));
        // The rejected file is not added to the selection.
        assertEquals(0, SelectedImages.selectedImages.size());
        // After OK, a good file opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        tap(picker.audioRecycler, 0, 0);
        assertEquals(AudioSplitActivity.class.getName(), startedScreen(picker));
        assertEquals(songs[0].getAbsolutePath(), PathConfig.selectedAudioPath);
    }
}
