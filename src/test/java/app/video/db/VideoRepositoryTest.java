/*
 * Runs the database layer under Robolectric against a real SQLite file in the test application. It
 * inserts two rows, reads them back through every query, marks one done through SaveAudioTask
 * running on BackgroundService, and deletes by output path. The static DatabaseHolder is cleared
 * before the test so it does not start with a holder kept from earlier. The service's database,
 * job list and notification manager are set by hand before the task runs.
 */
package app.video.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.merge.SaveAudioTask;
import app.video.DatabaseHolder;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Service.BackgroundService;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

/** VideoModel rows kept in SQLite by the Room layer (AppDatabase_Impl, VideoDaoImpl) through VideoRepository. */
@RunWith(RobolectricTestRunner.class)
public class VideoRepositoryTest {
    private Application app;

    @Before
    public void setUp() {
        // Clearing the static instance makes getInstance below start from this test's application.
        DatabaseHolder.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Every row gets the same input, duration and title, so only output path and command tell rows
     * apart.
     */
    private static VideoModel model(String outputPath, String[] command) {
        VideoModel model = new VideoModel();
        model.outputPath = outputPath;
        model.cmdArray = command;
        model.inputPath = "/in/a b.wav";
        model.duration = "3000";
        model.notificationTitle = "Audio Trimmer";
        return model;
    }

    private static VideoModel row(List<VideoModel> rows, String path) {
        // Returns null when no row has the path, which lets the asserts below fail with a clear
        // null.
        for (VideoModel m : rows) if (path.equals(m.outputPath)) return m;
        return null;
    }

    @Test
    public void rowIsInsertedMarkedCreatedAndDeleted() throws Exception {
        VideoRepository repository = new VideoRepository(app);
        // The input path holds a space and the title holds quotes, so the JSON column must
        // round-trip both unchanged.
        String[] command = {"-i", "/in/a b.wav", "-ss", "00:00:01", "-t", "00:00:02", "-metadata", "title=\"x\"", "/out/trim.mp3"};
        VideoModel trim = model("/out/trim.mp3", command);
        VideoModel other = model("/out/other.mp3", null);
        // Flagged as deleted so getUndeletedVideos leaves it out, while getAllVideos still returns
        // it.
        other.isVideoDelete = true;
        assertTrue(repository.insertVideo(trim));
        assertTrue(repository.insertVideo(other));
        assertTrue(app.getDatabasePath("VideoEditor").exists());

        // Read back: ids given by SQLite, the command through its JSON column, a null command and imagePath kept null.
        List<VideoModel> all = repository.getAllVideos();
        assertEquals(2, all.size());
        VideoModel stored = row(all, "/out/trim.mp3");
        assertTrue(stored.id > 0);
        assertArrayEquals(command, stored.cmdArray);
        assertEquals("/in/a b.wav", stored.inputPath);
        assertEquals("3000", stored.duration);
        assertEquals("Audio Trimmer", stored.notificationTitle);
        assertNull(stored.imagePath);
        assertFalse(stored.isVideoCreate);
        assertNull(row(all, "/out/other.mp3").cmdArray);
        List<VideoModel> undeleted = repository.getUndeletedVideos();
        assertEquals(1, undeleted.size());
        assertEquals("/out/trim.mp3", undeleted.get(0).outputPath);
        // Passing false asks for rows not yet marked created; both qualify before the task runs.
        List<VideoModel> pending = repository.new QueryCreatedVideosTask().execute(false).get();
        assertEquals(2, pending.size());

        // The finished job is marked created by SaveAudioTask (isVideoCreate, notificationId = requestId + 60).
        BackgroundService service = Robolectric.buildService(BackgroundService.class).get();
        // The service shares the holder's database with the repository, so the task's update is
        // visible to the queries below.
        service.database = DatabaseHolder.getInstance(app).database;
        service.lVideo = new ArrayList<>();
        service.lVideo.add(trim);
        service.notificationManager = app.getSystemService(NotificationManager.class);
        // Request id 3 gives notification id 63. get() waits for the task before the looper is
        // drained.
        new SaveAudioTask(service, trim, 3, trim.outputPath).execute().get();
        // Runs work the task posted to the main thread, including the notification, before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        List<VideoModel> created = repository.new QueryCreatedVideosTask().execute(true).get();
        assertEquals(1, created.size());
        assertEquals("/out/trim.mp3", created.get(0).outputPath);
        assertEquals(63, created.get(0).notificationId);
        // Only the row with a null command is still pending after the other is marked.
        assertEquals(1, repository.new QueryCreatedVideosTask().execute(false).get().size());
        // Its notification carries what SaveAudioTask wrote into the builder's fields: icon, intent, auto-cancel.
        Notification done = shadowOf(service.notificationManager).getNotification(63);
        assertEquals(R.drawable.icon128, done.icon);
        assertEquals(AudioPreviewActivity.class.getName(), shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue((done.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // Deleting by output path removes only that row; a path no row has removes nothing.
        new VideoRepository.DeleteVideoTask().execute("/out/trim.mp3").get();
        // A path that no row has leaves the table unchanged and throws nothing.
        new VideoRepository.DeleteVideoTask().execute("/out/none.mp3").get();
        all = repository.getAllVideos();
        assertEquals(1, all.size());
        assertEquals("/out/other.mp3", all.get(0).outputPath);
        // The one remaining row is the one flagged deleted, so this query returns nothing.
        assertTrue(repository.getUndeletedVideos().isEmpty());
    }
}
