/*
 * Closes the activity's alertDialog on click; that field must already hold a dialog, or the call
 * throws.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public class OmitDismissListener implements View.OnClickListener {
    public final AudioOmitActivity activity;

    public OmitDismissListener(AudioOmitActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();

    }
}
