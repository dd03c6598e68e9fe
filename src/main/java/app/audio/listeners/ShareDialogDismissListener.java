/*
 * Dismisses the share preview's deleteDialog when tapped; unlike DeleteFileClickListener, it
 * neither deletes the file nor finishes the activity.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class ShareDialogDismissListener implements View.OnClickListener {
    private final ShareAudioPreviewActivity activity;

    public ShareDialogDismissListener(ShareAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
