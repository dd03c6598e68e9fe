/*
 * Drives the rename screen under Robolectric. Each test points the static
 * PathConfig.selectedAudioPath at a generated tone, builds AudioRenameActivity through setup and
 * taps the done image. It then checks the shared PathConfig fields, the files on disk and the next
 * started activity. The save is still in progress when the click returns, so tests poll
 * renamedAudioPath or the progress dialog with waitFor before asserting. reset from ToolScreens
 * runs before every test because the tests assign PathConfig's static fields directly.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.unlimited.mp3.audio.merger.Ui.ToolScreens.*;

import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** Rename: a copy under the typed name, then its preview. */
@RunWith(RobolectricTestRunner.class)
public class AudioRenameActivityTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void copiesUnderTheNewNameAndOpensThePreview() throws Exception {
        String source = tone("song.mp3", 2000);
        // Registers an artist tag for the source path with Robolectric's metadata shadow, so the
        // test can check that the artist field is filled from the file's metadata.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_ARTIST, "Tone Band");
        PathConfig.selectedAudioPath = source;
        AudioRenameActivity activity = Robolectric.buildActivity(AudioRenameActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.edt_audioname);
        // The name field starts as the file name without its extension: "song.mp3" shows "song".
        assertEquals("song", name.getText().toString());
        assertEquals("Tone Band", ((TextView) activity.findViewById(R.id.edt_artist)).getText().toString());

        // The typed name has a space, and the expected copy below is "MyTone.mp3", so the space is
        // dropped when the file name is built.
        name.setText("My Tone");
        click(activity, R.id.img_done);
        waitFor(() -> !PathConfig.renamedAudioPath.isEmpty());
        // Advances the main looper by 300 ms so that work posted there, such as closing the
        // progress dialog and starting the preview, runs before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        File copy = new File(PathConfig.renameDir, "MyTone.mp3");
        assertEquals(copy.getAbsolutePath(), PathConfig.renamedAudioPath);
        // The copy must match the source byte for byte, and the source must still exist, so the
        // rename writes a new file in renameDir instead of moving the old one.
        assertArrayEquals(Files.readAllBytes(new File(source).toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(new File(source).exists());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(AudioPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyNameAsksForOne() {
        PathConfig.selectedAudioPath = tone("song.mp3", 2000);
        AudioRenameActivity activity = Robolectric.buildActivity(AudioRenameActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.edt_audioname)).setText("");
        click(activity, R.id.img_done);
        // An empty name shows this alert, leaves renamedAudioPath empty and keeps the screen open;
        // the text is compared exactly as the activity shows it.
        assertEquals("Please enter video name", alert());
        dialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog().isShowing());
        assertEquals("", PathConfig.renamedAudioPath);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSourceGoneBeforeSavingKeepsTheScreenOpen() throws Exception {
        PathConfig.selectedAudioPath = tone("gone.mp3", 2000);
        AudioRenameActivity activity = Robolectric.buildActivity(AudioRenameActivity.class).setup().get();
        // Gives renamedAudioPath an earlier value before the save, so the test can show that a
        // failed copy clears it to empty instead of leaving the old path.
        PathConfig.renamedAudioPath = new File(PathConfig.renameDir, "earlier.mp3").getAbsolutePath();
        // Deleting the source after the screen has loaded makes the failure happen at save time
        // and not at load time.
        new File(PathConfig.selectedAudioPath).delete();
        click(activity, R.id.img_done);
        // Each poll first advances the main looper by 300 ms, because the dialog is closed by work
        // posted to the main thread.
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return !activity.progressDialog.isShowing();
        });
        assertEquals("", PathConfig.renamedAudioPath);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNameAFileAlreadyHasKeepsIt() throws Exception {
        // The source already sits in renameDir as "Same.mp3" and the name field is left untouched,
        // so the target path is the source path itself.
        File same = TestMedia.tone(new File(PathConfig.renameDir, "Same.mp3"), 1);
        byte[] before = Files.readAllBytes(same.toPath());
        PathConfig.selectedAudioPath = same.getAbsolutePath();
        AudioRenameActivity activity = Robolectric.buildActivity(AudioRenameActivity.class).setup().get();
        click(activity, R.id.img_done);
        waitFor(() -> !PathConfig.renamedAudioPath.isEmpty());
        // Comparing the bytes shows that a save onto the same path leaves the file intact, and the
        // path reported is the source's own.
        assertArrayEquals(before, Files.readAllBytes(same.toPath()));
        assertEquals(same.getAbsolutePath(), PathConfig.renamedAudioPath);
    }
}
