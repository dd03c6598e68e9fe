/*
 * Dismisses AudioPreviewActivity's dialog field on click; the field is read at click time, so it
 * must be set before the tap.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

public class PreviewDialogDismissListener implements View.OnClickListener{
    private final AudioPreviewActivity activity;

    public PreviewDialogDismissListener(AudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
