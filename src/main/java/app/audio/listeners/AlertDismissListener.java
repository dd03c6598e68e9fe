/*
 * Dismisses the AlertDialog passed to the constructor when one of its buttons is clicked; the
 * activity argument is not kept.
 */
package app.audio.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import world.media.unlimited.mp3.audio.merger.Ui.Activity_Exit;

public class AlertDismissListener implements DialogInterface.OnClickListener {
    final AlertDialog dialog;

    public AlertDismissListener(Activity_Exit activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
    }
}
