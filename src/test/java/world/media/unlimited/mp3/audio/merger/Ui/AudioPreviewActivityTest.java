/*
 * Checks the preview screen for a made file, whose path it reads from PathConfig.renamedAudioPath.
 * Both tests write a 12000 ms file in shared storage with MycreationActivityTest.made. The first
 * test drags the seek bar, steps forward and back, pauses and works the share bar. The second
 * checks playback across pause and resume, that a pause from the button survives them, and that
 * destroy takes the time refresh off the handler.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** The preview of a made file plays it, seeks in it and shares it. */
@RunWith(RobolectricTestRunner.class)
public class AudioPreviewActivityTest {

    @Test
    public void playsSeeksAndSharesTheMadeFile() {
        TestMedia.sharedStorage();
        File madeFile = MycreationActivityTest.made(PathConfig.renameDir, "made.mp3", 12000);
        PathConfig.renamedAudioPath = madeFile.getAbsolutePath();
        AudioPreviewActivity preview = Robolectric.buildActivity(AudioPreviewActivity.class).setup().get();
        assertEquals("made.mp3", preview.mName.getText().toString());
        // 12000 ms shows as 00:12.
        assertEquals("00:12", preview.endduration.getText().toString());
        assertTrue(preview.AudioPlayer.isPlaying());

        // A drag on the seek bar, then +5 s and -5 s from the polled position.
        shadowOf(preview.mSeekbar).getOnSeekBarChangeListener().onProgressChanged(preview.mSeekbar, 3000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, preview.AudioPlayer.getCurrentPosition());
        // Advancing the clock 100 ms lets the time refresh write the new position to the current
        // time text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("00:03", preview.currentduration.getText().toString());
        preview.findViewById(R.id.img_forward).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Forward adds 5000 ms to the polled position, about 3100 after the 100 ms played, giving
        // about 8100; rewind then takes 5000 back to about 3100.
        assertEquals(8100, preview.AudioPlayer.getCurrentPosition(), 100);
        preview.findViewById(R.id.img_rewind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3100, preview.AudioPlayer.getCurrentPosition(), 100);

        // The play button pauses; the share button slides the share bar away; its items share the file
        // (WhatsApp, not installed here, gets a notice).
        preview.findViewById(R.id.iv_play_audio).performClick();
        assertFalse(preview.AudioPlayer.isPlaying());
        preview.findViewById(R.id.img_share).performClick();
        // The share click leaves the screen flagged as paused.
        assertTrue(preview.paused);
        preview.curveBottomBar.setSelectedItemId(R.id.action_more);
        MycreationActivityTest.assertSharesAudio(preview, madeFile);
        // This item shows a notice when its app is missing; the text is read from the most recent
        // dialog.
        preview.curveBottomBar.setSelectedItemId(R.id.action_whatsup);
        assertEquals("WhatsApp is not installed in your Phone", MycreationActivityTest.dialogText());
        // Tapping the subtitle text closes that notice.
        preview.subtitleText.performClick();
        assertFalse(preview.dialog.isShowing());
    }

    @Test
    public void playsOnAfterLeavingButKeepsAPauseAndEndsItsRefresh() {
        TestMedia.sharedStorage();
        PathConfig.renamedAudioPath = MycreationActivityTest.made(PathConfig.renameDir, "made.mp3", 12000).getAbsolutePath();
        ActivityController<AudioPreviewActivity> screen = Robolectric.buildActivity(AudioPreviewActivity.class).setup();
        AudioPreviewActivity preview = screen.get();
        // As on a device, a call in a wrong player state is an error, not a no-op.
        shadowOf(preview.AudioPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        screen.pause().resume();
        assertTrue(preview.AudioPlayer.isPlaying());
        // After pause and resume the player keeps going, and the button shows the pause drawable.
        assertEquals(R.drawable.pause, shadowOf(preview.songimage.getDrawable()).getCreatedFromResId());

        // Paused with the button, it stays paused on coming back; the button plays on.
        preview.findViewById(R.id.iv_play_audio).performClick();
        // The player was paused with the button, so resume must not start it again.
        screen.pause().resume();
        assertFalse(preview.AudioPlayer.isPlaying());
        preview.findViewById(R.id.iv_play_audio).performClick();
        assertTrue(preview.AudioPlayer.isPlaying());
        screen.pause().stop().destroy();
        // After stop and destroy, updateTimeRunnable is no longer queued on mHandler.
        assertFalse(preview.mHandler.hasCallbacks(preview.updateTimeRunnable));
    }
}
