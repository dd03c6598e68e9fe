/*
 * Tests the main screen against an AppsServer started on port 8765 before each test and stopped
 * after it. The screen fetches a list of other apps on a background thread and shows them in a
 * horizontal row, and its privacy link opens a page on that server. startWithRow waits until the
 * front-page link is visible, taking that as the sign that the fetch has finished. The remaining
 * tests cover the permission gate in front of Create and My Creation, the Skip/Continue dialog
 * after a refusal, and back opening the exit screen.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model2.MediaInfo;
import appserver.AppsServer;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.utility.HorizontalListView;

/** The main screen with the stand-in apps server on the port the settings name (127.0.0.1:8765). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The app names the row must show, sorted; the row's names are sorted before the comparison,
     * so the order they arrive in does not matter.
     */
    static final List<String> OTHER_APPS = Arrays.asList("Sketch Pad", "Step Counter", "Tide Tables");

    /**
     * Started fresh before every test and stopped after it, so each test gets its own server on
     * the same port.
     */
    private AppsServer server;

    @Before
    public void startServer() throws Exception {
        server = AppsServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper (the app's fetch runs on a background thread) until done, a few seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep plus a main-looper idle, about 5 s in all, before
        // giving up.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asserts once more after the loop, so a timeout fails the test here rather than at a
        // later, less clear assertion.
        assertTrue(done.getAsBoolean());
        // Lets a layout pass run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static MainActivity startWithRow() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View link = main.findViewById(R.id.front_page_link);
        // The link turns visible only once the fetched row is ready, and waitFor also lets a 100
        // ms layout pass run before returning.
        waitFor(() -> link.getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void rowListsOtherAppsAndTappedOneOpensItsStorePage() throws Exception {
        MainActivity main = startWithRow();
        HorizontalListView row = main.findViewById(R.id.front_page_horizontallistView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.front_page_appname)).getText().toString());
        }
        Collections.sort(names);
        assertEquals(OTHER_APPS, names);

        View second = row.getChildAt(1);
        // A width above zero shows that layout has run, which the touch coordinates below depend
        // on.
        assertTrue(second.getWidth() > 0);
        // Aims at the centre of the second child: its left edge plus half its width, at half its
        // height.
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms apart at the same point make a tap that the row's own
        // touch handling receives.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // The adapter's item at position 1 is the tapped app, and its name and package build the
        // expected dialog text and store Uri.
        MediaInfo tapped = (MediaInfo) row.getAdapter().getItem(1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("Do you want to open " + tapped.appName + " in Google Play Store?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Nothing starts until the dialog's positive button is pressed.
        assertNull(shadowOf(main).getNextStartedActivity());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent opens the market scheme's details page for the tapped app's package.
        assertEquals("market://details?id=" + tapped.packageName, store.getDataString());
    }

    @Test
    public void privacyLinkOpensTheServersPage() throws Exception {
        MainActivity main = startWithRow();
        main.findViewById(R.id.try_policy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, next).setup().get();
        // The policy screen loads the /privacy page from the same host and port the server listens
        // on.
        assertEquals("http://127.0.0.1:8765/privacy", shadowOf(policy.webView).getLastLoadedUrl());
    }

    @Test
    public void createCreationsAndBackOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Denied: the request is made, and its refusal shows the Skip/Continue dialog.
        main.findViewById(R.id.img_creation).performClick();
        // Without permissions the click requests exactly main.permissions, which Robolectric
        // records as a started ACTION_REQUEST_PERMISSIONS activity, and starts nothing else.
        assertEquals(Arrays.asList(main.permissions), Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        int[] denied = new int[main.permissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The result is passed in by hand with every permission denied, which brings up the dialog
        // checked below.
        main.onRequestPermissionsResult(10, main.permissions, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.text_skip), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(main.getString(R.string.text_continue), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Skip closes the dialog and starts no screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Granted: each button opens its screen.
        shadowOf(main.getApplication()).grantPermissions(main.permissions);
        // With every permission granted the click opens its screen at once, without a request.
        main.findViewById(R.id.img_create).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.img_creation).performClick();
        assertEquals(MycreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back opens the exit screen.
        main.onBackPressed();
        // Back starts Activity_Exit and finishes the main screen.
        assertEquals(Activity_Exit.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void storageAloneGrantedStillAsksInsteadOfOpeningCreate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the first permission is granted, to show that it is not enough on its own.
        shadowOf(main.getApplication()).grantPermissions(main.permissions[0]);
        main.findViewById(R.id.img_create).performClick();
        // Clears the request activity that the click recorded, so the null check below sees only
        // what the result handler starts.
        shadowOf(main).clearNextStartedActivities();
        int[] results = new int[main.permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        results[0] = PackageManager.PERMISSION_GRANTED;
        main.onRequestPermissionsResult(10, main.permissions, results);
        assertNull(shadowOf(main).getNextStartedActivity());
        // With any permission still denied, the handler shows a dialog instead of opening
        // HomeActivity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
