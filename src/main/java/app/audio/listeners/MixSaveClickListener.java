/*
 * Handles the save button of the mix dialog. It picks an output .mp3 path in the mix directory,
 * adds up the durations of the chosen inputs, builds an ffmpeg amix argument list and stores it as
 * a job through VideoRepository. When the insert succeeds, AudioMakerActivity is started with the
 * job and the mix screen finishes. The results are written back into AudioMixActivity's
 * pendingName and totalDuration fields, and the save dialog is dismissed whether or not the insert
 * succeeds.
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

import audio.editor.paths.PathConfig;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;
import util.text.TextJoiner;
import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioMixActivity;

public class MixSaveClickListener implements View.OnClickListener {

    public final AudioMixActivity mixActivity;
    public final EditText nameInput;
    /**
     * Raw list of input file paths. Each element is cast to String when it is read, and the order
     * of the list sets the ffmpeg input indices.
     */
    public final ArrayList selectedPaths;

    public MixSaveClickListener(AudioMixActivity mixActivity, EditText nameInput, ArrayList selectedPaths) {
        this.mixActivity = mixActivity;
        this.nameInput = nameInput;
        this.selectedPaths = selectedPaths;
    }

    @Override
    public void onClick(View v) {
        String name = nameInput.getText().toString();
        File dir = PathConfig.mixDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Fourteen-digit timestamp, running from year down to second, used only when the name
        // field is blank. Two saves within the same second get the same default name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(Long.valueOf(System.currentTimeMillis()));
        File outputFile;

        // A blank name falls back to the timestamp name; otherwise the typed text becomes the file
        // name. No check is made here for an existing file with the same name.
        if (!name.equalsIgnoreCase("")) {
            outputFile = new File(dir, TextJoiner.concat(name, ".mp3"));
            Log.d("mix_name-->", TextJoiner.with("").append(outputFile.getAbsolutePath()).toString());
        } else {
            outputFile = new File(dir, TextJoiner.prefixedName("Mix_", timeStamp, ".mp3"));
            Log.d("mixpath-->", TextJoiner.with("").append(outputFile.getAbsolutePath()).toString());
        }

        // The absolute path is stored on the activity and also kept in outputPath, which goes into
        // both the command and the stored job.
        mixActivity.pendingName = outputFile.getAbsolutePath();
        String outputPath = mixActivity.pendingName;

        // Sum up the durations of all inputs
        try {
            // totalDuration is added to here, never reset, so it must start at zero for the sum to
            // cover only these inputs. Inputs of 30000 and 45000 ms give 75000. If one input
            // fails, for instance when create returns null, the catch ends the loop and leaves a
            // partial sum.
            for (int i = 0; i < selectedPaths.size(); i++) {
                MediaPlayer player = MediaPlayer.create(mixActivity, Uri.fromFile(new File((String) selectedPaths.get(i))));
                int duration = player.getDuration();
                Log.d("duration-->", "" + duration);
                mixActivity.totalDuration += duration;
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("duration_mix---->", TextJoiner.with("").append(mixActivity.totalDuration).toString());

        ArrayList command = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        // Each input adds "-i path" and a label [i:0] naming stream 0 of input i. For three inputs
        // the filter becomes [0:0][1:0][2:0]amix=inputs=3:duration=longest[out], so the mix lasts
        // as long as the longest input.
        for (int i = 0; i < selectedPaths.size(); i++) {
            command.add("-i");
            command.add(selectedPaths.get(i));
            filter.append("[");
            filter.append(i);
            filter.append(":0]");
        }
        StringBuilder mixFilter = filter.append("amix=inputs=").append(selectedPaths.size()).append(":duration=longest[out]");
        command.add("-filter_complex");
        command.add(mixFilter.toString());
        // -map [out] picks the mixed stream as the only output, and the output path must stay the
        // last argument.
        command.add("-map");
        command.add("[out]");
        command.add(outputPath);
        System.out.println(TextJoiner.with("complexCommand_mix------").append(command.toString()).toString());
        // The raw list is copied into a String[] because the job stores its command as an array.
        String[] commandArray = (String[]) command.toArray(new String[command.size()]);

        VideoRepository repository = new VideoRepository(mixActivity);
        VideoModel model = new VideoModel();
        model.cmdArray = commandArray;
        // The job records the summed duration in milliseconds as text and leaves the input and
        // image paths empty.
        model.inputPath = "";
        model.duration = String.valueOf(mixActivity.totalDuration);
        model.outputPath = outputPath;
        model.imagePath = "";
        model.notificationTitle = "Audio Mix";
        // Only a stored job is handed to AudioMakerActivity under the VIDEO_OBJECT key, which then
        // closes this screen; if the insert fails, the user stays here.
        if (repository.insertVideo(model)) {
            Intent intent = new Intent(mixActivity, AudioMakerActivity.class);
            intent.putExtra("VIDEO_OBJECT", model);
            mixActivity.startActivity(intent);
            mixActivity.finish();
        }
        // Runs on both branches, so the dialog closes even when the insert fails.
        mixActivity.saveDialog.dismiss();
    }
}
