/*
 * Merges the chosen audio files into one MP3 by building an ffmpeg concat command and saving it as
 * a job record. On click it picks the output name, adds the input durations into the activity's
 * lastTapTime, and stores the command in a VideoModel through VideoRepository. Only if that insert
 * succeeds does it open AudioMakerActivity with the model and finish the arrange screen. The name
 * dialog is dismissed afterwards either way.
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
import java.util.ArrayList;

import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.Ui.AudioArrangeActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;

public class MergeAudioClickListener implements View.OnClickListener {
    private final EditText nameInput;
    private final AudioArrangeActivity activity;
    /**
     * Raw list of input paths; each element is cast to String, so an element of any other type
     * throws ClassCastException.
     */
    private final ArrayList files;

    public MergeAudioClickListener(AudioArrangeActivity activity, EditText nameInput, ArrayList files) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.files = files;
    }

    @Override
    public void onClick(View v) {
        String getName = nameInput.getText().toString();

        File mergerDir = PathConfig.mergerDir;
        if (!mergerDir.exists()) mergerDir.mkdirs();

        // Fourteen digits from year down to second, so a blank name gives a name of the form
        // Merge_<digits>.mp3 that changes each second.
        String mStr_name = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));

        File file;
        // Only the exact empty string counts as blank, so a name made of spaces is kept as typed;
        // .mp3 is appended in both branches.
        if (!getName.equalsIgnoreCase("")) {
            file = new File(mergerDir, getName + ".mp3");
            Log.d("merge_name-->", "" + file.getAbsolutePath());
        } else {
            file = new File(mergerDir, "Merge_" + mStr_name + ".mp3");
            Log.d("mergerpath-->", "" + file.getAbsolutePath());
        }
        // Stored on the activity so it keeps the final output path.
        activity.newName  = file.getAbsolutePath();

        MediaPlayer mediaPlayer = null;
        try {
            // Adds each input's duration in milliseconds onto lastTapTime's existing value, and
            // releases each player once read. If create returns null, the caught exception stops
            // the loop, so only earlier files are counted.
            for (int i = 0; i < files.size(); i++) {
                Uri uri = Uri.fromFile(new File((String) files.get(i)));
                mediaPlayer = MediaPlayer.create(activity, uri);
                int duration = mediaPlayer.getDuration();
                mediaPlayer.release();
                Log.d("duration-->", "" + duration);
                activity.lastTapTime += duration;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("duration_merge---->", "" + activity.lastTapTime);

        // Build the ffmpeg arguments that concatenate all inputs into one audio stream
        ArrayList<String> command = new ArrayList<>();
        StringBuilder complexCommand = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            command.add("-i");
            command.add((String) files.get(i));

            // For three inputs the filter becomes [0:0][1:0][2:0]concat=n=3:v=0:a=1[out], taking
            // stream 0 of each input in list order.
            complexCommand.append("[").append(i).append(":0]");
        }

        complexCommand.append("concat=n=").append(files.size()).append(":v=0:a=1[out]");
        command.add("-filter_complex");
        command.add(complexCommand.toString());
        // -map [out] selects the concat result as the stream written to the output path, which is
        // added last.
        command.add("-map");
        command.add("[out]");
        command.add(file.getAbsolutePath());

        System.out.println("complexCommand------" + command.toString());
        // The list is already in argument order, so the array keeps the inputs, the filter and
        // finally the output path in sequence.
        String[] fillArray = command.toArray(new String[command.size()]);

        VideoRepository videoRepository = new VideoRepository(activity);
        VideoModel videoModel = new VideoModel();
        videoModel.cmdArray = fillArray;
        // A merge has no single input or image, so those fields are empty strings; duration is the
        // summed milliseconds as text.
        videoModel.inputPath = "";
        videoModel.duration = String.valueOf(activity.lastTapTime);
        videoModel.outputPath = file.getAbsolutePath();
        videoModel.imagePath = "";
        videoModel.notificationTitle = "Audio Merger";
        boolean isInserted = videoRepository.insertVideo(videoModel);
        // When the insert fails, the arrange screen stays open and only the name dialog closes.
        if (isInserted) {
            Intent intent = new Intent(activity, AudioMakerActivity.class);
            intent.putExtra("VIDEO_OBJECT", videoModel);
            activity.startActivity(intent);
            activity.finish();
        }
        activity.nameDialog.dismiss();
    }
}
