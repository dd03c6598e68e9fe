/*
 * Handles a click on a folder row. It makes that folder the current one in FolderStore and rebinds
 * both the previously selected row and the clicked row. When the adapter has a listener, it
 * reloads the audio picker with the folder's images if the folder's path differs from the one
 * already shown.
 */
package app.arrange;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.callback.ProgressListener;
import app.gallery.model.FolderItem;
import app.gallery.model.FolderStore;
import app.gallery.model.SelectedImages;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPickerActivity;

public class FolderClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;

    public final FolderAdapter.FolderViewHolder viewHolder;

    public final int position;

    public FolderClickListener(FolderAdapter adapter,
                               FolderAdapter.FolderViewHolder viewHolder,
                               int position) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The old index is read before FolderStore.index is overwritten, so both the old row and
        // the new row can be rebound.
        int old = FolderStore.index;
        FolderItem folder = viewHolder.item;
        FolderStore.currentFolder = folder;
        FolderStore.index = position;

        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);

        ProgressListener listener = adapter.listener;
        if (null != listener) {
            FolderItem item = viewHolder.item;
            // The listener must be an AudioPickerActivity; any other ProgressListener makes this
            // cast throw.
            AudioPickerActivity activity = (AudioPickerActivity) listener;
            FolderItem current = FolderStore.currentFolder;
            Log.d("folder_name---", "OnFolderChange: " + current.name);
            // TextUtils.equals also treats two null paths as equal. Clicking the folder already
            // shown skips the reload.
            if (!TextUtils.equals(current.path, activity.currentFolderPath)) {
                activity.currentFolderPath = current.path;
                activity.folderNameText.setText(current.name);
                SelectedImages.images.clear();
                SelectedImages.images.addAll(current.images);
                activity.audioRecycler.getAdapter().notifyDataSetChanged();
            } else {
                Log.d("same folder", "OnFolderChange: Same folder selected, skip loading.");
            }
        }
    }
}
