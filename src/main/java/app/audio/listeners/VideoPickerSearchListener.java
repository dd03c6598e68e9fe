/*
 * When the search view closes, this shows VideoPickerActivity's back button and header again. It
 * also gives the recycler a fresh adapter over the full SelectedImages.images list, which undoes
 * any filtering.
 */
package app.audio.listeners;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.arrange.VideoAdapter;
import app.gallery.model.SelectedImages;
import world.media.unlimited.mp3.audio.merger.Ui.VideoPickerActivity;

public class VideoPickerSearchListener implements SearchView.OnCloseListener {

    public final VideoPickerActivity activity;

    public VideoPickerSearchListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.backButton.setVisibility(View.VISIBLE);
        activity.headerText.setVisibility(View.VISIBLE);
        activity.audioAdapter = new VideoAdapter(activity, SelectedImages.images, activity);
        activity.audioRecycler.setAdapter(activity.audioAdapter);
        // Returning false lets the search view carry out its own close behaviour, such as clearing
        // the text and collapsing.
        return false;
    }
}
