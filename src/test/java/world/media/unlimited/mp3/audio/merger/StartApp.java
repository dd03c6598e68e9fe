/*
 * Drives a full start of the app as a run that prints what it reaches rather than asserting. It
 * builds the splash, ends its video and idles the main looper. It then builds whichever activity
 * the splash started, from that same Intent. It polls AsyncTask's pool until no task is active or
 * queued, idles again so posted results reach the views, and walks the window's view tree printing
 * visible, non-empty TextView text.
 */
package world.media.unlimited.mp3.audio.merger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the app in its host: App, SplashActivity, the end of the splash video, then prints the screen reached once its
 * background work (the main screen's fetch of the other-apps row) has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowVideoView video = shadowOf(splash.videoView);
        video.getOnCompletionListener().onCompletion(new MediaPlayer());
        // Idling runs anything the completion listener posted before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing());
        Activity screen = Robolectric.buildActivity(intentClass(next), next).setup().get();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // At most 200 polls 50 ms apart, about 10 seconds; the loop ends early once the pool has
        // no active thread and an empty queue, and the test goes on either way.
        for (int i = 0; i < 200 && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // The class is loaded by the Intent's component name so buildActivity gets the exact
            // screen the splash chose; the unchecked cast holds only if that class extends
            // Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        // Recurses depth-first in child order, so printed text follows the order of the layout
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
