/*
 * Tests the exit screen against an apps server run on a fixed local port around each test. The
 * grid should list the other apps, matching MainActivityTest's sorted names. No should start the
 * main screen and finish. Yes should move the task back, kill the process and call System.exit.
 * With no network, an alert should show and close on its positive button.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.AppsServer;
import world.media.unlimited.mp3.audio.merger.R;

/** The exit screen with the stand-in apps server on 127.0.0.1:8765. */
@RunWith(RobolectricTestRunner.class)
public class Activity_ExitTest {
    private AppsServer server;

    @Before
    public void startServer() throws Exception {
        // Every test binds the same port, so the server is stopped in @After whatever the outcome.
        server = AppsServer.start(8765);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void gridListsOtherAppsAndNoReturnsToMain() throws Exception {
        Activity_Exit exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
        // The grid fills from the server in the background, so the test waits until all three
        // children exist before reading them.
        MainActivityTest.waitFor(() -> exit.linkGrid != null && exit.linkGrid.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < exit.linkGrid.getChildCount(); i++) {
            names.add(((TextView) exit.linkGrid.getChildAt(i).findViewById(R.id.exit_page_appname)).getText().toString());
        }
        // Sorted so the assertion does not depend on the order the grid shows.
        Collections.sort(names);
        assertEquals(MainActivityTest.OTHER_APPS, names);

        exit.btnNo.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    /** Yes calls System.exit(0), which would end the test JVM: a security manager turns it into an exception. */
    @Test
    @SuppressWarnings("removal")
    public void yesEndsTheApp() {
        Activity_Exit exit = Robolectric.buildActivity(Activity_Exit.class).setup().get();
        // The checkPermission override allows everything else, so only exit is blocked while this
        // manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The message carries the status, letting the catch check that 0 was passed.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.btnYes.performClick();
            fail("Yes did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in finally so no later test runs with this manager, pass or fail.
            System.setSecurityManager(null);
        }
        // These checks show that moving the task back and killing the process happened before the
        // exit call threw.
        assertTrue(shadowOf(exit).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void offlineShowsTheAlert() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports being offline; it is set before the
        // activity is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Activity_Exit.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dismiss reach the dialog before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }
}
