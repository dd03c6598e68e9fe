/*
 * Dismisses the dialog passed to the constructor on click; the rename activity argument is not
 * stored.
 */
package app.audio.listeners;

import android.app.Dialog;
import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.AudioRenameActivity;

public class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissListener(AudioRenameActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
