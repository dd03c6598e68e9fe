/*
 * Handles the split dialog's confirm button. It builds two .mp3 output paths in the split
 * directory, reads the duration of the source, and stores two ffmpeg cut jobs: one from the start
 * up to the split point and one from the split point on. The second job is inserted only if the
 * first one succeeds. Only a successful second insert opens AudioMakerActivity with that job and
 * finishes the split screen. Paths and the measured duration are written back onto
 * AudioSplitActivity, and the dialog is dismissed in every case.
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
import world.media.unlimited.mp3.audio.merger.Ui.AudioSplitActivity;

public class SplitClickListener implements View.OnClickListener {

    public final AudioSplitActivity activity;
    public final EditText firstNameInput;
    public final EditText secondNameInput;
    /**
     * Split point in seconds. It is truncated to whole seconds before being formatted into both
     * commands.
     */
    public final double durationSeconds;

    public SplitClickListener(AudioSplitActivity activity, EditText firstNameInput, EditText secondNameInput, double durationSeconds) {
        this.activity = activity;
        this.firstNameInput = firstNameInput;
        this.secondNameInput = secondNameInput;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void onClick(View v) {
        String name1 = firstNameInput.getText().toString();
        String name2 = secondNameInput.getText().toString();
        File dir = PathConfig.splitDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // One fourteen-digit timestamp serves both default names, so the Split1_ and Split2_ names
        // from a single press share it.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));
        File file1;
        // A blank field falls back to the timestamp name; otherwise the typed text plus .mp3 is
        // used. If both fields hold the same typed name, both parts point at the same file.
        if (!name1.equalsIgnoreCase("")) {
            file1 = new File(dir, TextJoiner.concat(name1, ".mp3"));
            Log.d("split_name1-->", TextJoiner.with("").append(file1.getAbsolutePath()).toString());
        } else {
            file1 = new File(dir, TextJoiner.prefixedName("Split1_", timeStamp, ".mp3"));
            Log.d("splitpath1-->", TextJoiner.with("").append(file1.getAbsolutePath()).toString());
        }
        activity.firstOutputPath = file1.getAbsolutePath();
        // Asks the media scanner to index this path now, before ffmpeg has written anything to it.
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file1)));

        File file2;
        if (!name2.equalsIgnoreCase("")) {
            file2 = new File(dir, TextJoiner.concat(name2, ".mp3"));
            Log.d("Split2_name2-->", TextJoiner.with("").append(file2.getAbsolutePath()).toString());
        } else {
            file2 = new File(dir, TextJoiner.prefixedName("Split2_", timeStamp, ".mp3"));
            Log.d("Splitpath2-->", TextJoiner.with("").append(file2.getAbsolutePath()).toString());
        }
        activity.secondOutputPath = file2.getAbsolutePath();
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));

        TextJoiner.printPath(TextJoiner.with("str_splitpath1------"), activity.firstOutputPath, System.out);
        TextJoiner.printPath(TextJoiner.with("str_splitpath2------"), activity.secondOutputPath, System.out);

        String firstPath = activity.firstOutputPath;
        String secondPath = activity.secondOutputPath;
        // If the player cannot be created or read, durationMs keeps its previous value and the
        // failure is only printed.
        try {
            MediaPlayer player = MediaPlayer.create(activity, Uri.fromFile(new File(activity.audioPath)));
            activity.durationMs = player.getDuration();
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("duration_convert---->", TextJoiner.with("").append(activity.durationMs).toString());

        // First part: from the beginning up to the split point
        long splitPoint = (long) durationSeconds;
        // -ss 0 with -t set to the split point cuts the first part. -t is a length, so a split at
        // 90 s gives the span from 0 to 90 s.
        String[] firstCommand = {"-i", activity.audioPath, "-ss", AudioSplitActivity.formatDuration(0L), "-t", AudioSplitActivity.formatDuration(splitPoint), firstPath};
        VideoRepository firstRepository = new VideoRepository(activity);
        VideoModel firstModel = new VideoModel();
        firstModel.cmdArray = firstCommand;
        firstModel.inputPath = "";
        // Both jobs record the whole source duration from durationMs, not the length of their own
        // part.
        firstModel.duration = String.valueOf(activity.durationMs);
        firstModel.outputPath = firstPath;
        firstModel.imagePath = "";
        firstModel.notificationTitle = "Audio Split";
        // The second job is built only after the first is stored. It seeks to the same truncated
        // split point and passes activity.totalDuration, cast to long, as its -t length, which
        // counts from that point.
        if (firstRepository.insertVideo(firstModel)) {
            // Second part: starts at the split point
            String[] secondCommand = {"-i", activity.audioPath, "-ss", AudioSplitActivity.formatDuration(splitPoint), "-t", AudioSplitActivity.formatDuration((long) activity.totalDuration), secondPath};
            VideoRepository secondRepository = new VideoRepository(activity);
            VideoModel secondModel = new VideoModel();
            secondModel.cmdArray = secondCommand;
            secondModel.inputPath = "";
            secondModel.duration = String.valueOf(activity.durationMs);
            secondModel.outputPath = secondPath;
            secondModel.imagePath = "";
            secondModel.notificationTitle = "Audio Split";
            if (secondRepository.insertVideo(secondModel)) {
                Intent intent = new Intent(activity, AudioMakerActivity.class);
                // Only the second job is passed on under VIDEO_OBJECT; the first one stays only in
                // the repository.
                intent.putExtra("VIDEO_OBJECT", secondModel);
                activity.startActivity(intent);
                activity.finish();
            }
        }
        // Runs whatever the inserts returned, so the dialog always closes.
        activity.dialog.dismiss();
    }
}
