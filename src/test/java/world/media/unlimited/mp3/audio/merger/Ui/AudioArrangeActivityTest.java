/*
 * Tests the merge list screen, which works on the shared SelectedImages list, using the
 * ToolScreens helpers. One test drags rows into a new order and checks the ffmpeg concat job that
 * is stored and handed to AudioMakerActivity. One sends a row to AudioTrimmerActivity and checks
 * that the trimmed file replaces it on return. One checks the two refusal alerts, and that delete
 * and drag keep the screen and the list in step.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.unlimited.mp3.audio.merger.Ui.ToolScreens.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import app.video.db.VideoModel;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;

/** Merge and re-trim of one clip of the merge list. */
@RunWith(RobolectricTestRunner.class)
public class AudioArrangeActivityTest {

    @Before
    public void setUp() {
        // Runs before each test because the lists the tests fill, such as
        // SelectedImages.selectedImages, are static and outlive a test.
        reset();
    }

    private static ImageItem item(String name, String path) {
        // Every item gets thumb path 7, which reTrimReplacesThatRow checks is kept after the
        // re-trim.
        return new ImageItem(name, path, "7", 0);
    }

    private static View row(AudioArrangeActivity activity, int position, int id) {
        // The holder exists only once the list has been laid out, so callers idle before asking
        // for a row.
        return activity.arrangeList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static MotionEvent touch(int action, View view, float y) {
        long now = SystemClock.uptimeMillis();
        // The touch is at the view's horizontal middle with meta state 0, and the same time is
        // used as down time and event time.
        return MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
    }

    /** Drags the first row below the second, through the list's drag helper. */
    private static void dragFirstRowDown(RecyclerView list) {
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        int height = first.itemView.getHeight();
        float y = first.itemView.getTop() + height / 2f;
        // The down event gives the list a touch point before startDrag, which the drag helper
        // measures moves from; the helper is taken as the list's first item decoration, so it must
        // be added first.
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, list, y));
        ((ItemTouchHelper) list.getItemDecorationAt(0)).startDrag(first);
        for (int step = 1; step <= 4; step++) {
            // Four moves of 0.4 row heights carry the pointer 1.6 rows below its start, past the
            // second row's middle; idling after each move lets the helper act on it.
            list.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, list, y + step * height * 0.4f));
            idle();
        }
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, list, y + height * 1.6f));
        idle();
    }

    @Test
    public void mergesTheFilesInTheDraggedOrder() {
        String a = tone("a.mp3", 2000);
        String b = tone("b.mp3", 3000);
        SelectedImages.selectedImages.add(item("a", a));
        SelectedImages.selectedImages.add(item("b", b));
        AudioArrangeActivity activity = Robolectric.buildActivity(AudioArrangeActivity.class).setup().get();
        idle();
        // Both rows must be on screen for the drag to find them.
        assertEquals(2, activity.arrangeList.getChildCount());
        dragFirstRowDown(activity.arrangeList);
        // The drag reorders the shared list itself, not only the views, so b is now first.
        assertEquals(b, SelectedImages.selectedImages.get(0).path);

        click(activity, R.id.img_done);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is set after the done click and before naming, so it catches only the
        // players made while the job is built.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        name("together", null);
        assertEquals(2, players.size()); // one per file, each released once read
        for (ShadowMediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, player.getState());

        List<VideoModel> jobs = jobs();
        assertEquals(1, jobs.size());
        String out = new File(PathConfig.mergerDir, "together.mp3").getAbsolutePath();
        // Inputs follow the dragged order, b then a; [0:0] and [1:0] take the first stream of
        // each, and concat with n=2, v=0, a=1 joins two audio-only inputs into [out].
        assertArrayEquals(new String[]{"-i", b, "-i", a, "-filter_complex", "[0:0][1:0]concat=n=2:v=0:a=1[out]",
                "-map", "[out]", out}, jobs.get(0).cmdArray);
        assertEquals(out, jobs.get(0).outputPath);
        // 5000 is the two lengths, 2000 + 3000 ms, added together.
        assertEquals("5000", jobs.get(0).duration);
        assertEquals("Audio Merger", jobs.get(0).notificationTitle);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioMakerActivity.class.getName(), next.getComponent().getClassName());
        // The same job also travels to AudioMakerActivity as the serialized VIDEO_OBJECT extra.
        assertEquals(out, ((VideoModel) next.getSerializableExtra("VIDEO_OBJECT")).outputPath);
    }

    @Test
    public void reTrimReplacesThatRow() throws Exception {
        String a = tone("a.mp3", 2000);
        String b = tone("b.mp3", 4000);
        SelectedImages.selectedImages.add(item("a", a));
        SelectedImages.selectedImages.add(item("b", b));
        ActivityController<AudioArrangeActivity> arrange = Robolectric.buildActivity(AudioArrangeActivity.class).setup();
        idle();
        // Position 1 is b, the 4000 ms file, and its edit button opens the trimmer.
        row(arrange.get(), 1, R.id.img_edit).performClick();
        Intent edit = shadowOf(arrange.get()).getNextStartedActivity();
        assertEquals(AudioTrimmerActivity.class.getName(), edit.getComponent().getClassName());
        // The list screen is paused and stopped, as when another screen covers it, so it can be
        // restarted after the trim.
        arrange.pause().stop();

        AudioTrimmerActivity trimmer = Robolectric.buildActivity(AudioTrimmerActivity.class, edit).setup().get();
        assertEquals(b, trimmer.audioPath);
        // Keeping 1000 to 3000 ms of b gives the 2000 ms that probe checks below.
        trimmer.rangeSeekbar.moveThumbs(1000, 3000);
        click(trimmer, R.id.img_done);
        // The trim runs in the background, so the test waits until the trimmer finishes.
        waitFor(trimmer::isFinishing);

        // Returning to the list runs restart then resume; the assertions below show the row was
        // replaced by then.
        arrange.restart().resume();
        idle();
        ImageItem replaced = SelectedImages.selectedImages.get(1);
        assertEquals("", PathConfig.trimmedAudioPath); // used once: a later merge does not get this clip back
        assertEquals(PathConfig.editSongDir, new File(replaced.path).getParentFile());
        assertTrue(new File(replaced.path).getName().matches("EditTrim_\\d{14}\\.mp3"));
        assertEquals("b", replaced.name);
        assertEquals("7", replaced.thumbPath);
        // probe's result may differ from 2000 by up to 100 ms.
        assertEquals(2000, probe(replaced.path), 100);
        assertEquals(a, SelectedImages.selectedImages.get(0).path);
        // A re-trim stores no merge job.
        assertEquals(0, jobs().size());
    }

    @Test
    public void showsTheMergeChecksAndRemovesRows() {
        String a = tone("a.mp3", 2000);
        String b = tone("b.mp3", 3000);
        // No file is written at this path, so this row names a file that does not exist.
        String silent = new File(new File(a).getParent(), "none.mp3").getAbsolutePath();
        SelectedImages.selectedImages.add(item("a", a));
        SelectedImages.selectedImages.add(item("none", silent));
        SelectedImages.selectedImages.add(item("b", b));
        AudioArrangeActivity activity = Robolectric.buildActivity(AudioArrangeActivity.class).setup().get();
        idle();

        click(activity, R.id.img_done);
        // With the missing file in the list, done answers with txt_audio_valid instead of storing
        // a job.
        assertEquals(activity.getString(R.string.txt_audio_valid), alert());

        // Deleting row 1 removes the missing file's row, leaving a then b.
        row(activity, 1, R.id.img_delete).performClick();
        idle();
        assertEquals(2, activity.arrangeList.getAdapter().getItemCount());
        assertEquals(b, SelectedImages.selectedImages.get(1).path);
        // A drag after the delete moves the rows on screen as it moves the list.
        dragFirstRowDown(activity.arrangeList);
        assertEquals(b, SelectedImages.selectedImages.get(0).path);
        // Each row's title must match the list entry at the same position, which shows the screen
        // and the list were reordered together.
        for (int i = 0; i < 2; i++) {
            assertEquals(SelectedImages.selectedImages.get(i).name,
                    ((TextView) row(activity, i, R.id.tv_title)).getText().toString());
        }
        // Deleting row 1 again leaves a single file.
        row(activity, 1, R.id.img_delete).performClick();
        idle();

        click(activity, R.id.img_done);
        // A single file gets txt_audio_limit, and neither refusal stored a job.
        assertEquals(activity.getString(R.string.txt_audio_limit), alert());
        assertEquals(0, jobs().size());
    }
}
