/*
 * Click handler that hides VideoPickerActivity's back button and header text. Using GONE rather
 * than INVISIBLE takes both views out of the layout, so the views beside them can take over their
 * space while the search is open.
 */
package app.audio.listeners;

import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.VideoPickerActivity;

public class HideViewsClickListener implements View.OnClickListener {

    public final VideoPickerActivity activity;

    public HideViewsClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the back button and header. VideoPickerSearchListener.onClose() makes both visible again.
     */
    @Override
    public void onClick(View v) {
        activity.backButton.setVisibility(View.GONE);
        activity.headerText.setVisibility(View.GONE);
    }
}
