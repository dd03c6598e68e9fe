/*
 * Launches the splash screen under Robolectric and checks that its video view was given the raw
 * splash resource and started. The test then fires the video's completion listener by hand and
 * expects MainActivity to be started and the splash to be finishing.
 */
package world.media.unlimited.mp3.audio.merger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashVideoPlaysThenMainScreenOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowVideoView video = shadowOf(splash.videoView);
        assertEquals("android.resource://" + splash.getPackageName() + "/" + R.raw.splash, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // No ad ever loads, so the end of the video goes straight on.
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        // getNextStartedActivity takes the start off the shadow's queue, so the Intent can be read
        // only once.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
