/*
 * Closes the not-installed alert that ShareMenuItemListener keeps in the activity's unusedDialog;
 * the field is read at click time, so the latest dialog is closed.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class ShareWhatsappDismissListener implements View.OnClickListener {
    private final ShareAudioPreviewActivity activity;

    public ShareWhatsappDismissListener(ShareAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.unusedDialog.dismiss();
    }
}
