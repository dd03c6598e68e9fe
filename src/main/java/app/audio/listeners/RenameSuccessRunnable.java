/*
 * Finishes a rename after saving: closes the progress dialog and, if PathConfig.renamedAudioPath
 * is not empty, opens AudioPreviewActivity, calls App.showInterstitialAd and closes the rename
 * screen.
 */
package app.audio.listeners;

import android.content.Intent;
import android.util.Log;

import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.App;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioRenameActivity;

public class RenameSuccessRunnable implements Runnable{


    private final AudioRenameActivity.SaveAudioTask callback;

    public RenameSuccessRunnable(AudioRenameActivity.SaveAudioTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Dismissed first so the dialog closes even when the path is empty.
        callback.outer.progressDialog.dismiss();

        Log.d("str_renamesongpath---->", "" + PathConfig.renamedAudioPath);
        // An empty path leaves the user on the rename screen with nothing opened.
        if (!PathConfig.renamedAudioPath.equalsIgnoreCase("")) {
            callback.outer.startActivity(new Intent(callback.outer.context, AudioPreviewActivity.class));
            App.showInterstitialAd();
            callback.outer.finish();
        }
    }
}
