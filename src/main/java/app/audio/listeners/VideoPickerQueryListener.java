/*
 * Filters the picker list as the user types in the search view. An empty query rebuilds the full
 * list from SelectedImages.images. Any other text keeps only the items whose name contains it,
 * ignoring case. This listener only reads the shared list and changes just what the adapter shows.
 */
package app.audio.listeners;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import app.arrange.VideoAdapter;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import util.text.TextJoiner;
import world.media.unlimited.mp3.audio.merger.Ui.VideoPickerActivity;

public class VideoPickerQueryListener implements SearchView.OnQueryTextListener {

    public final VideoPickerActivity activity;

    public VideoPickerQueryListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Log.d("onQuery------", "" + query);
        // Returning true marks the submit as handled; all filtering happens as the text changes.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        Log.d("newText------", "" + searchText);

        if (searchText.length() == 0) {
            // Reset to default list
            activity.audioAdapter = new VideoAdapter(activity, SelectedImages.images, activity);
            activity.audioRecycler.setAdapter(activity.audioAdapter);
            // Collapses the search view back to its icon once the text is cleared.
            activity.searchView.setIconified(true);
        } else {
            // Filter based on user text
            System.out.println("search------" + searchText);
            ArrayList<ImageItem> filteredList = new ArrayList<>();
            for (ImageItem item : SelectedImages.images) {
                // Lower-casing both sides makes the match ignore case, so a query of "mix" matches
                // an item named "MyMix".
                if (item.name.toLowerCase().contains(searchText.toLowerCase())) {
                    System.out.println(TextJoiner.with("item------").append(item.name).toString());
                    filteredList.add(item);
                }
            }
            // The current adapter is reused: its items are replaced and then notifyDataSetChanged() is called.
            activity.audioAdapter.items = filteredList;
            activity.audioAdapter.notifyDataSetChanged();
        }
        return true;
    }
}
