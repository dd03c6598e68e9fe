/*
 * Deletes the audio file at PathConfig.renamedAudioPath, trying up to three ways, then dismisses
 * the delete dialog and closes the share preview activity.
 */
package app.audio.listeners;

import android.app.Activity;
import android.view.View;

import java.io.File;
import java.io.IOException;

import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class DeleteFileClickListener implements View.OnClickListener {
    private final ShareAudioPreviewActivity activity;

    public DeleteFileClickListener(ShareAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File fdelete = new File(PathConfig.renamedAudioPath);

        Activity context = activity;
        fdelete.delete();
        // Fall back to the canonical path and then to app-private storage
        if (fdelete.exists()) {
            try {
                // The canonical form resolves links and relative parts; an IOException here is
                // only printed, and the next fallback still runs.
                fdelete.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fdelete.exists()) {
                // deleteFile looks up the bare name in the app's private files directory, so it
                // only removes a file stored there.
                context.getApplicationContext().deleteFile(fdelete.getName());
            }
        }

        // The dialog is dismissed and the screen closed whether or not the file was removed.
        this.activity.deleteDialog.dismiss();
        this.activity.finish();
    }
}
