/*
 * Handles the trim dialog's save button. It picks an output .mp3 path in the trimmer directory and
 * builds an ffmpeg command that cuts from the start mark for the length between the marks. It then
 * refreshes the activity's videoLength from the source file and stores the job through
 * VideoRepository. A successful insert opens AudioMakerActivity with the job and finishes the
 * trimmer, and the name dialog closes either way.
 */
package app.audio.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.text.SimpleDateFormat;

import audio.editor.paths.PathConfig;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import util.text.TextJoiner;
import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class TrimSaveClickListener implements View.OnClickListener {

    public final AudioTrimmerActivity activity;
    public final EditText nameInput;
    /**
     * Start and end marks in milliseconds as given by the caller. The command uses end minus start
     * as its length.
     */
    public final long startMillis;
    public final long endMillis;

    public TrimSaveClickListener(AudioTrimmerActivity activity, EditText nameInput, long startMillis, long endMillis) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        File dir = PathConfig.trimmerDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Fourteen-digit timestamp, from year down to second, used only when no name is typed.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));
        File outputFile;

        // A blank name falls back to the Trimmer_ timestamp name; otherwise the typed text plus
        // .mp3 is used.
        if (!name.equalsIgnoreCase("")) {
            outputFile = new File(dir, TextJoiner.concat(name, ".mp3"));
            Log.d("trim_name-->", TextJoiner.with("").append(outputFile.getAbsolutePath()).toString());
        } else {
            outputFile = new File(dir, TextJoiner.prefixedName("Trimmer_", timeStamp, ".mp3"));
            Log.d("trimpath-->", TextJoiner.with("").append(outputFile.getAbsolutePath()).toString());
        }

        // The scan request goes out before ffmpeg has produced the file.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
        activity.pendingPath = outputFile.getAbsolutePath();

        String outputPath = activity.pendingPath;
        // -t takes a length, not an end point: marks of 5000 and 20000 give a 15000 ms cut that
        // starts at 5000.
        long diff = endMillis - startMillis;
        TextJoiner.printLong(startMillis, TextJoiner.with("trim_start_value-----"), System.out);
        TextJoiner.printLong(endMillis, TextJoiner.with("trim_stop_value-----"), System.out);
        TextJoiner.printLong(diff, TextJoiner.with("diff_trim-----"), System.out);
        String[] command = {"-i", activity.audioPath, "-ss", AudioTrimmerActivity.formatMillis(startMillis), "-t", AudioTrimmerActivity.formatMillis(diff), outputPath};
        // create returns null for a file the platform player cannot open. videoLength then keeps
        // its value, and the job is stored all the same for ffmpeg to run.
        MediaPlayer player = MediaPlayer.create(activity, Uri.fromFile(new File(activity.audioPath)));
        if (player != null) {
            // The assignment inside the log call is what updates videoLength, which
            // TrimProgressListener later divides by.
            Log.d("duration-->", "" + (activity.videoLength = player.getDuration()));
            player.release();
        }
        Log.d("videoLength---->", "" + activity.videoLength);
        VideoRepository repository = new VideoRepository(activity);
        VideoModel model = new VideoModel();
        model.cmdArray = command;
        // Unlike the mix and split jobs, this one keeps the source path as its input path.
        model.inputPath = activity.audioPath;
        model.duration = String.valueOf(activity.videoLength);
        model.outputPath = outputPath;
        model.imagePath = "";
        model.notificationTitle = "Audio Trimmer";
        // Only a stored job moves on to AudioMakerActivity under VIDEO_OBJECT and finishes this
        // screen; otherwise the user stays on it.
        if (repository.insertVideo(model)) {
            Intent intent = new Intent(activity, AudioMakerActivity.class);
            intent.putExtra("VIDEO_OBJECT", model);
            activity.startActivity(intent);
            activity.finish();
        }
        // Runs on both outcomes of the insert.
        activity.nameDialog.dismiss();
    }
}
