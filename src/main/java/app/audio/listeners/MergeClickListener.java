/*
 * Handles the confirm click of the omit step. It picks an .mp3 output path under
 * PathConfig.omitDir, named from the text field or from a timestamp, and adds the inputs'
 * durations into the activity's selectedIndex. It then builds concat command arguments over every
 * path in the list. The command is saved as a VideoModel through VideoRepository, and a new insert
 * opens AudioMakerActivity with it and finishes this activity.
 */
package app.audio.listeners;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import audio.editor.paths.PathConfig;
import app.video.db.VideoModel;
import app.video.db.VideoRepository;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public class MergeClickListener implements View.OnClickListener {
    public final AudioOmitActivity activity;
    /**
     * Raw list whose elements are cast to String and used as input file paths, in list order.
     */
    public final ArrayList list;
    public final EditText text;

    public MergeClickListener(AudioOmitActivity activity, EditText text, ArrayList list) {
        super();
        this.activity = activity;
        this.text = text;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty name falls back to the timestamp name; any other text, including
        // spaces, is used as typed with ".mp3" appended.
        String v = text.getText()
                .toString();
        File path = PathConfig.omitDir;
        if (!path.exists()) {
            path.mkdirs();
        }
        // Fourteen digits from year down to second, so two clicks within the same second produce
        // the same fallback name.
        String format = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        File file;
        if (!v.equalsIgnoreCase("")) {
            file = new File(path, v + ".mp3");
            Log.d("omit_name-->", "" + file.getAbsolutePath());
        } else {
            file = new File(path, "Omit_" + format + ".mp3");
            Log.d("omitpath-->", "" + file.getAbsolutePath());
        }

        // The output path is kept on the activity and reused below as the final command argument
        // and as the model's outputPath.
        activity.pendingText = file.getAbsolutePath();

        MediaPlayer mediaPlayer = null;
        try {
            // Adds each input's duration in milliseconds to whatever selectedIndex already holds.
            // It is not reset first. Each player is released once read.
            for (int i = 0; i < this.list.size(); i++) {
                mediaPlayer = MediaPlayer.create(activity, Uri.fromFile(new File((String) this.list.get(i))));
                int j = mediaPlayer.getDuration();
                mediaPlayer.release();
                Log.d("duration-->", "" + j);
                activity.selectedIndex += j;
            }

        } catch (Exception ex) {
            // A failure on any input ends the loop early, but the durations already added stay in
            // selectedIndex and the command is still built.
            ex.printStackTrace();
        }

        Log.d("duration_merge---->", "" + activity.selectedIndex);
        ArrayList arrayList2 = new ArrayList();
        StringBuilder stringBuilder = new StringBuilder();
        // Each input adds "-i path" and a label for its first stream. With three inputs the filter
        // text becomes "[0:0][1:0][2:0]concat=n=3:v=0:a=1[out]".
        for (int i = 0; i < list.size(); i++) {
            arrayList2.add("-i");
            arrayList2.add(list.get(i));
            stringBuilder = stringBuilder.append("[");
            stringBuilder = stringBuilder.append(i);
            stringBuilder = stringBuilder.append(":0]");

        }
        // n is the input count, and v=0:a=1 asks for no video output and one audio output,
        // labelled [out].
        StringBuilder stringBuilder2 = stringBuilder.append("concat=n=").append(list.size()).append(":v=0:a=1[out]");

        arrayList2.add("-filter_complex");
        arrayList2.add(stringBuilder2.toString());
        // "-map [out]" selects the filter result as the stream written to the output path that
        // follows.
        arrayList2.add("-map");
        arrayList2.add("[out]");
        arrayList2.add(activity.pendingText);
        System.out.println("complexCommand------" + arrayList2.toString());
        String complexCommand[] = (String[]) arrayList2.toArray(new String[arrayList2.size()]);
        VideoRepository repository = new VideoRepository(activity);

        VideoModel toUpdateObj = new VideoModel();
        toUpdateObj.cmdArray = complexCommand;
        toUpdateObj.inputPath = "";
        // Stored as the decimal text of the summed milliseconds.
        toUpdateObj.duration = String.valueOf(activity.selectedIndex);
        toUpdateObj.outputPath = activity.pendingText;
        toUpdateObj.imagePath = "";
        toUpdateObj.notificationTitle = "Audio Omit";

        boolean isNewVideo = repository.insertVideo(toUpdateObj);
        // Only a true result from insertVideo starts AudioMakerActivity; otherwise the user stays
        // on this screen.
        if (isNewVideo) {
            Intent intent = new Intent(activity, AudioMakerActivity.class);
            intent.putExtra("VIDEO_OBJECT", toUpdateObj);
            activity.startActivity(intent);
            activity.finish();
        }

        // Runs whether or not the insert succeeded, including after finish() has been called.
        activity.spareDialog.dismiss();
    }
}
