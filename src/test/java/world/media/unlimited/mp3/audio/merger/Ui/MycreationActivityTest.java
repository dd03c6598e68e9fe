/*
 * Tests the My Creation screen, a view pager of eight tabs, each a CreationListFragment that lists
 * one of PathConfig's tool folders. A tapped row opens ShareAudioPreviewActivity to play, share or
 * delete that file. setUp prepares shared storage, puts two files in trimmerDir and one in
 * splitDir, and so lets the tests check listing, deletion and the separation between folders.
 * Helpers find a page's fragment after switching tabs, check the share chooser and read the latest
 * dialog's text. The other tests cover an empty folder, a name without a dot, releasing the player
 * on leaving, and a file the player cannot load.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import audio.editor.lists.CreationListFragment;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** Jobs 16 and 17: My Creation lists each tool's folder; a row plays, shares or deletes that file. */
@RunWith(RobolectricTestRunner.class)
public class MycreationActivityTest {
    /**
     * The expected share Uri is built with this authority, so it must equal the authority the app
     * uses for its FileProvider.
     */
    static final String AUTHORITY = "world.media.unlimited.mp3.audio.merger.fileprovider";
    private File cut, keep, part;

    /** A made file in a tool's folder (emptied first: PathConfig's folders outlive a test). */
    static File made(File dir, String name, int ms) {
        // Deletes every file already in the folder so that only this file is left; listFiles gives
        // null for a missing folder, and the loop condition guards against that.
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        File file = TestMedia.tone(new File(dir, name), 1);
        // Registers ms as the file's length, which the preview shows as its end time: 2000 gives
        // "00:02".
        TestMedia.duration(file.getAbsolutePath(), ms);
        return file;
    }

    /** The chooser the activity started last, and the share intent inside it, of that file's content Uri. */
    static void assertSharesAudio(Activity activity, File file) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The stream must be the FileProvider content Uri for the file, and the read grant flag
        // must be set.
        assertEquals(FileProvider.getUriForFile(activity, AUTHORITY, file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString();
    }

    @Before
    public void setUp() {
        TestMedia.sharedStorage();
        cut = made(PathConfig.trimmerDir, "cut.mp3", 2000);
        // keep is written without made, so cut stays in the same folder beside it.
        keep = TestMedia.tone(new File(PathConfig.trimmerDir, "keep.mp3"), 1);
        TestMedia.duration(keep.getAbsolutePath(), 1000);
        part = made(PathConfig.splitDir, "part.mp3", 1000);
    }

    private static CreationListFragment page(MycreationActivity activity, int position) {
        // Switching tabs and idling lets the pager create the fragment, which the loop then finds
        // by its position field.
        activity.viewPager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreationListFragment && ((CreationListFragment) f).position == position) {
                return (CreationListFragment) f;
            }
        }
        // A page that was never created fails the test and names its position.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void eachTabListsItsFolderAndARowOpensThatFile() {
        MycreationActivity creations = Robolectric.buildActivity(MycreationActivity.class).setup().get();
        assertEquals(8, creations.tabLayout.getTabCount());
        assertEquals(8, creations.viewPager.getAdapter().getCount());

        // Position 4 lists splitDir, so its list holds only part.
        CreationListFragment split = page(creations, 4);
        assertEquals(Arrays.asList(part.getAbsolutePath()), split.adapter.paths);
        // Each tab has its own colour: the selected VideotoMp3 tab is tinted "video".
        page(creations, 7);
        TextView title = creations.tabLayout.getTabAt(7).getCustomView().findViewById(R.id.tabTextView);
        assertEquals("VideotoMp3", title.getText().toString());
        // The selected tab's title takes the video colour.
        assertEquals(ContextCompat.getColor(creations, R.color.video), title.getCurrentTextColor());

        CreationListFragment trimmer = page(creations, 1);
        // Compared as sets, since the order in which listFiles returns entries is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(cut.getAbsolutePath(), keep.getAbsolutePath())),
                new HashSet<>(trimmer.adapter.paths));
        // The row to tap is found by cut's path, because the list order is not fixed.
        AudioPickerActivityTest.tap(trimmer.recyclerView, trimmer.adapter.paths.indexOf(cut.getAbsolutePath()), 0);
        Intent next = shadowOf(creations).getNextStartedActivity();
        assertEquals(ShareAudioPreviewActivity.class.getName(), next.getComponent().getClassName());

        // The tapped file is the one played and shared.
        ShareAudioPreviewActivity share = Robolectric.buildActivity(ShareAudioPreviewActivity.class, next).setup().get();
        // The preview shows the full file name with its extension and starts playing on open.
        assertEquals("cut.mp3", share.songNameText.getText().toString());
        assertTrue(share.mediaPlayer.isPlaying());
        assertEquals("00:02", share.endTimeText.getText().toString());
        share.bottomBar.setSelectedItemId(R.id.action_more);
        // Selecting the more item must start a chooser wrapped around a send intent for cut.
        assertSharesAudio(share, cut);

        // Without WhatsApp its item shows the not-installed dialog and starts nothing.
        share.bottomBar.setSelectedItemId(R.id.action_whatsup);
        // No app starts, because the test environment has no WhatsApp installed.
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("WhatsApp is not installed in your Phone", dialogText());
        Dialog notInstalled = ShadowDialog.getLatestDialog();
        notInstalled.findViewById(R.id.tv_ok).performClick();
        assertFalse(notInstalled.isShowing());

        // Delete asks first; Cancel keeps the file, OK removes it and no other.
        share.findViewById(R.id.img_done).performClick();
        // Cancel on the delete dialog keeps the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(cut.exists());
        share.findViewById(R.id.img_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // After OK only cut is gone: keep, in the same folder, and part, in splitDir, remain, and
        // the screen finishes.
        assertFalse(cut.exists());
        assertTrue(keep.exists());
        assertTrue(part.exists());
        assertTrue(share.isFinishing());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyView() {
        MycreationActivity creations = Robolectric.buildActivity(MycreationActivity.class).setup().get();
        // made empties the mix folder and its one new file is deleted at once, leaving the folder
        // present but empty.
        made(PathConfig.mixDir, "x.mp3", 1000).delete();
        // Tab 3 lists mixDir, and an empty folder shows emptyView and hides the list.
        CreationListFragment mix = page(creations, 3);
        assertEquals(android.view.View.VISIBLE, mix.emptyView.getVisibility());
        assertEquals(android.view.View.GONE, mix.recyclerView.getVisibility());
    }

    @Test
    public void aFileNameWithoutADotIsShownWhole() {
        MycreationActivity creations = Robolectric.buildActivity(MycreationActivity.class).setup().get();
        File plain = new File(PathConfig.renameDir, "ringtone");
        // Renames a fresh file in renameDir to a name without an extension, and tab 5 lists it.
        made(PathConfig.renameDir, "x.mp3", 1000).renameTo(plain);
        CreationListFragment rename = page(creations, 5);
        AudioPickerActivityTest.tap(rename.recyclerView, 0, 0);
        TextView name = rename.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        // With no dot in the name, the row shows the whole file name.
        assertEquals("ringtone", name.getText().toString());
        assertTrue(plain.delete()); // PathConfig's folders outlive a test
    }

    @Test
    public void thePreviewPlaysAgainAfterLeavingAndLetsGoOfItsPlayer() {
        // The preview is built without an intent, so it reads its file from
        // PathConfig.renamedAudioPath as set here.
        PathConfig.renamedAudioPath = cut.getAbsolutePath();
        ActivityController<ShareAudioPreviewActivity> screen = Robolectric.buildActivity(ShareAudioPreviewActivity.class).setup();
        ShareAudioPreviewActivity share = screen.get();
        MediaPlayer player = share.mediaPlayer;
        // EMULATE makes calls in an invalid player state behave as on a device instead of throwing
        // in the test, so the lifecycle calls below can run.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Back from the background it shows paused (pauseAudio marks it so); play plays on.
        screen.pause().resume();
        assertFalse(player.isPlaying());
        share.findViewById(R.id.iv_play_audio).performClick();
        assertTrue(player.isPlaying());
        screen.pause().stop().destroy();
        // Destroy releases the player, leaving it in END, and removes progressUpdater from the
        // handler.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(share.handler.hasCallbacks(share.progressUpdater));
    }

    @Test
    public void aFileThePlayerCannotLoadIsShownPaused() {
        // Keyed by the plain file path, so setting that source on the preview's player throws this
        // IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(cut.getAbsolutePath()), new IOException("Prepare failed."));
        PathConfig.renamedAudioPath = cut.getAbsolutePath();
        ShareAudioPreviewActivity share = Robolectric.buildActivity(ShareAudioPreviewActivity.class).setup().get();
        // The failed load leaves the player IDLE, and isPaused is true so the screen shows the
        // paused state.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(share.mediaPlayer).getState());
        assertTrue(share.isPaused);
    }
}
