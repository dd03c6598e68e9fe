/*
 * Tests the job queue end to end. job stores a trim job in VideoRepository, and open builds
 * AudioMakerActivity with it as VIDEO_OBJECT. The test then builds BackgroundService by hand from
 * the Intent the screen started. The first test holds its first job on a named pipe, so a second
 * job is appended while it runs, then checks both outputs, their rows, the notification and the
 * list. The second lets a job fail on a missing input and has RestarterBroadcastReceiver start the
 * service again.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import com.arthenica.mobileffmpeg.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.arrange.AudioItemAdapter;
import app.video.DatabaseHolder;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.Service.BackgroundService;
import world.media.unlimited.mp3.audio.merger.Service.RestarterBroadcastReceiver;
import world.media.unlimited.mp3.audio.merger.TestMedia;

/** Jobs 13 and 14: the stored ffmpeg jobs run one by one in BackgroundService, listed with their progress. */
@RunWith(RobolectricTestRunner.class)
public class AudioMakerActivityTest {
    private Application app;
    /**
     * Outputs go in this folder under external storage, and sources go in its parent.
     */
    private File dir;

    @Before
    public void setUp() {
        DatabaseHolder.instance = null; // a fresh database in each test's fresh app folder
        app = RuntimeEnvironment.getApplication();
        dir = new File(Environment.getExternalStorageDirectory(), "Movies/Audio Editor/Audio Trimmer");
        dir.mkdirs();
    }

    @org.junit.After
    public void tearDown() {
        Config.enableStatisticsCallback(null); // the service's progress slot is static: no later test's ffmpeg run may feed it
    }

    /** A trim job as the trimmer stores it. */
    private VideoModel job(File source, String name) {
        VideoModel model = new VideoModel();
        String out = new File(dir, name).getAbsolutePath();
        // The command trims from 00:00:00 for 00:00:01, one second, which is the 1000 given as
        // duration.
        model.cmdArray = new String[]{"-i", source.getAbsolutePath(), "-ss", "00:00:00", "-t", "00:00:01", out};
        model.inputPath = source.getAbsolutePath();
        model.duration = "1000";
        model.outputPath = out;
        model.imagePath = "";
        model.notificationTitle = "Audio Trimmer";
        // The insert must succeed, so a failed insert stops the test here rather than later.
        assertTrue(new VideoRepository(app).insertVideo(model));
        return model;
    }

    private ActivityController<AudioMakerActivity> open(VideoModel model) {
        Intent intent = new Intent(app, AudioMakerActivity.class);
        // With no model the Intent has no VIDEO_OBJECT; the second test expects no service start
        // in that case.
        if (model != null) intent.putExtra("VIDEO_OBJECT", model);
        return Robolectric.buildActivity(AudioMakerActivity.class, intent).setup();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 tries 50 ms apart, about 15 seconds; each idle delivers what background
        // threads posted to the main thread, and the final idle and assert fail the test if the
        // condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static VideoModel row(List<VideoModel> rows, String path) {
        // Matches by output path and gives null when no row has it, which the first test's last
        // wait relies on.
        for (VideoModel m : rows) if (m.outputPath.equals(path)) return m;
        return null;
    }

    @Test
    public void storedJobsRunOneByOneNotifyAndListOpensTheMadeFile() throws Exception {
        File source = TestMedia.tone(new File(dir.getParentFile(), "source.wav"), 3);
        // The first job reads its input from a pipe the test fills later, so it still runs when the second arrives.
        File gate = new File(dir.getParentFile(), "gate.wav");
        // mkfifo makes a named pipe; ffmpeg reading it blocks until a writer supplies data, so the
        // first job cannot end before the test copies the source in.
        assertEquals(0, new ProcessBuilder("mkfifo", gate.getAbsolutePath()).start().waitFor());
        VideoModel first = job(gate, "Trimmer_first.mp3");
        AudioMakerActivity activity = open(first).get();

        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), start.getComponent().getClassName());
        // The default of true would fail this check, so the extra must be present and false.
        assertFalse(start.getBooleanExtra("SERVICE_IS_RUNNING", true));
        ServiceController<BackgroundService> controller =
                Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1);
        BackgroundService service = controller.get();
        assertEquals(1, service.lVideo.size());
        // The callback in place while the head job runs is kept for the assertSame check after the
        // append.
        Object headProgress = Config.statisticsCallbackFunction;

        // A second tool stores its job while the service runs: the new screen hands it on, and it waits.
        VideoModel second = job(source, "Trimmer_second.mp3");
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, BackgroundService.class);
        // With the service listed as running, the second screen's start Intent is expected to
        // carry SERVICE_IS_RUNNING true.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        ActivityController<AudioMakerActivity> secondScreen = open(second);
        Intent append = shadowOf(app).getNextStartedService();
        assertTrue(append.getBooleanExtra("SERVICE_IS_RUNNING", false));
        controller.withIntent(append).startCommand(0, 2);
        assertEquals(2, service.lVideo.size());
        assertSame("the running head job is not started again", headProgress, Config.statisticsCallbackFunction);
        // Writing the source into the pipe feeds the first job, and closing the stream ends its
        // input.
        try (OutputStream in = new FileOutputStream(gate)) {
            Files.copy(source.toPath(), in);
        }

        // The first job ends, is marked and notified, then the second runs; the drained service stops.
        File firstOut = new File(first.outputPath), secondOut = new File(second.outputPath);
        // An empty list with restartNeeded false means the queue drained with no failed job
        // pending; the second test shows restartNeeded set after a failure.
        waitFor(() -> service.lVideo.isEmpty() && !service.restartNeeded);
        assertTrue(firstOut.length() > 0);
        assertTrue(secondOut.length() > 0);
        // Modification times show that the second output was written no earlier than the first.
        assertTrue(secondOut.lastModified() >= firstOut.lastModified());
        List<VideoModel> rows = new VideoRepository(app).getAllVideos();
        assertTrue(row(rows, first.outputPath).isVideoCreate);
        assertTrue(row(rows, second.outputPath).isVideoCreate);
        // 60 is both the id stored on the row and the one the notification is looked up by.
        assertEquals(60, row(rows, first.outputPath).notificationId);
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(60);
        assertEquals("Audio created successfully.", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // The service stopping itself shows up in the application's stopped-service queue.
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After both jobs renamedAudioPath is the second job's output; opening the first job below
        // changes it to the first.
        assertEquals(second.outputPath, PathConfig.renamedAudioPath);

        // Leaving the second screen takes its progress receiver off the local broadcast manager.
        AudioItemAdapter secondAdapter = secondScreen.get().audioItemAdapter;
        secondScreen.pause().stop().destroy();
        // The broadcast carries progress 42 for the second job's path: the live first screen takes
        // it, while the destroyed second screen's adapter stays at 100, so its receiver is gone.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("BROADCAST_ACTION_UPDATE_PROCESS").putExtra("UPDATE_VIDEO_PROGRESS", 42)
                .putExtra("UPDATE_VIDEO_PATH", second.outputPath));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, activity.audioItemAdapter.updateProgress);
        assertEquals(100, secondAdapter.updateProgress);

        // The list, reloaded on the service's broadcasts, shows both jobs done; open previews the first.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out by hand at 480 by 800 so that view holders exist and
        // can be found by position.
        activity.recyclerView.layout(0, 0, 480, 800);
        assertEquals(2, activity.audioItemAdapter.items.size());
        AudioItemAdapter.ProgressHolder holder =
                (AudioItemAdapter.ProgressHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Trimmer_first.mp3", holder.nameText.getText().toString());
        assertEquals(View.VISIBLE, holder.doneFrame.getVisibility());
        // A finished row shows its done frame and hides the progress bar.
        assertEquals(View.GONE, holder.progressBar.getVisibility());
        holder.openButton.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(first.outputPath, PathConfig.renamedAudioPath);
        // An opened job leaves the list's table.
        waitFor(() -> row(new VideoRepository(app).getAllVideos(), first.outputPath) == null);
    }

    @Test
    public void failedJobStaysQueuedAndTheRestarterRunsItAgain() throws Exception {
        // Opened from the service's notification: no job, so no service start.
        open(null);
        // Nothing was started, so the started-service queue is empty.
        assertNull(shadowOf(app).getNextStartedService());

        // A job whose input is missing: ffmpeg fails, the row stays not created, nothing is notified.
        File source = new File(dir.getParentFile(), "late.wav");
        VideoModel broken = job(source, "Trimmer_late.mp3");
        open(broken);
        // The service is built from the Intent that the second open started.
        ServiceController<BackgroundService> controller = Robolectric.buildService(BackgroundService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Object headProgress = Config.statisticsCallbackFunction;
        // A fixed one-second wait gives ffmpeg time to fail on the missing input before the checks
        // run.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(broken.outputPath).exists());
        // get(0) is this job, because open(null) stored no row.
        assertFalse(new VideoRepository(app).getAllVideos().get(0).isVideoCreate);
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(60));
        // After the failure, restartNeeded stays set and the statistics callback is unchanged.
        assertTrue(controller.get().restartNeeded);
        assertSame(headProgress, Config.statisticsCallbackFunction);

        // Destroyed with the job pending, the service has its restarter start it again, which reloads the job.
        controller.destroy();
        // The last broadcast addressed to RestarterBroadcastReceiver is kept if several were sent.
        Intent restart = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (sent.getComponent() != null
                    && sent.getComponent().getClassName().equals(RestarterBroadcastReceiver.class.getName())) {
                restart = sent;
            }
        }
        // The missing input is written only now, so the run after the restart can succeed.
        TestMedia.tone(source, 2);
        // The receiver is called directly with the captured Intent instead of through broadcast
        // delivery.
        new RestarterBroadcastReceiver().onReceive(app, restart);
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), again.getComponent().getClassName());
        BackgroundService restarted =
                Robolectric.buildService(BackgroundService.class, again).create().startCommand(0, 1).get();
        // An empty queue with no restart pending means the job ran to the end this time.
        waitFor(() -> restarted.lVideo.isEmpty() && !restarted.restartNeeded);
        assertTrue(new File(broken.outputPath).length() > 0);
        assertTrue(new VideoRepository(app).getAllVideos().get(0).isVideoCreate);
    }
}
