/*
 * Completion callback for the second ffmpeg cut of the omit flow, chained from OmitFfmpegCallback
 * once the first run succeeds. Every outcome dismisses the activity's progress dialog. On success
 * it loads the list of files to merge and opens a naming dialog whose OK button passes the typed
 * name and that list to MergeClickListener. Return code 255 is logged as a cancel, and any other
 * nonzero code as a failure, with ffmpeg's last command output printed.
 */
package app.audio.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.util.ArrayList;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public final class OmitCutCallback implements ExecuteCallback {
    public final AudioOmitActivity activity;

    public OmitCutCallback(AudioOmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(final long executionId, final int returnCode) {
        AudioOmitActivity activity = this.activity;

        if (returnCode == 0) {
            activity.progressDialog.dismiss();

            Log.d("sucesss---->", "audio omit2 completed successfully.");

            Log.d("str_cutpath2--------", "" + activity.secondCutPath);
            activity.loadMergeList();
            System.out.println(new StringBuilder().append("cut_audios-----").append(activity.loadMergeList().toString()).toString());
            System.out.println(new StringBuilder().append("cut_audios-----").append(activity.loadMergeList().size()).toString());
            System.out.println("onPostExecute>>>>>>>>>>>>>>>>>inside on post==========");
            final ArrayList<String> list;
            // This list is captured by MergeClickListener, so it reflects the files present when
            // the cut finished, not when OK is pressed.
            list = activity.loadMergeList();
            // The dialog and, below, its OK button are stored on activity fields, replacing any
            // earlier ones, so they stay reachable from the activity after this callback returns.
            activity.spareDialog = new Dialog(activity);
            activity.spareDialog.setCancelable(true);
            activity.spareDialog.getWindow().setGravity(Gravity.CENTER);
            activity.spareDialog.setContentView(R.layout.dialog_name);
            final EditText edt_name = (EditText) activity.spareDialog.findViewById(R.id.edt_name);
            activity.dialogOkButton = (TextView) activity.spareDialog.findViewById(R.id.tv_ok);
            // The listener receives the EditText itself, so the name is read whenever OK is
            // pressed, not now.
            activity.dialogOkButton.setOnClickListener(new MergeClickListener(activity, edt_name, list));
            activity.spareDialog.show();
            // The background drawable is applied after show(), giving the window its rounded white
            // shape.
            activity.spareDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);

        } else if (returnCode == 255) {
            // This branch and the other two each dismiss the progress dialog, so the spinner never
            // outlives the ffmpeg run.
            activity.progressDialog.dismiss();
            Log.d("cancel---->", "audio omit2 cancelled by user.");

        } else {
            activity.progressDialog.dismiss();
            Log.d("fail---->", String.format("audio omit2 failed with rc=%d and the output below.", returnCode));
            Config.printLastCommandOutput(Log.INFO);
        }
    }
}
