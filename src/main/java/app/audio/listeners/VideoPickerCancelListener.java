/*
 * Cancel button handler for the video picker. It only dismisses the activity's dialog and leaves
 * the rest of the picker's state as it was.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.VideoPickerActivity;

public class VideoPickerCancelListener implements View.OnClickListener {

    public final VideoPickerActivity activity;

    public VideoPickerCancelListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
