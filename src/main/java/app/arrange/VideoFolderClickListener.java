/*
 * Handles a tap on a folder row of the video picker through shared static state.
 * FolderStore.currentFolder and FolderStore.index are written before the two notifyItemChanged
 * calls, so both rebinds already see the new selection. The folder's path is then compared with
 * the picker's searchQuery. Only a new path refills SelectedImages.images from the folder and
 * redraws the picker's list.
 */
package app.arrange;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.gallery.model.FolderItem;
import app.gallery.model.FolderStore;
import app.gallery.model.SelectedImages;
import world.media.unlimited.mp3.audio.merger.Ui.VideoPickerActivity;

/**
 * Makes the tapped folder current in FolderStore, passes the old and new indexes to notifyItemChanged, and
 * reloads the picker's list when the folder path changed.
 */
public class VideoFolderClickListener implements View.OnClickListener {

    public final VideoFolderAdapter adapter;
    /**
     * The holder this row was bound with; its folder field is read at tap time, not at
     * construction.
     */
    public final VideoFolderAdapter.FolderViewHolder holder;
    public final int position;

    public VideoFolderClickListener(VideoFolderAdapter adapter, VideoFolderAdapter.FolderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The old index must be read before FolderStore.index is overwritten.
        int oldIndex = FolderStore.index;
        FolderStore.currentFolder = holder.folder;
        FolderStore.index = position;

        // When oldIndex equals position, both calls name the same row.
        adapter.notifyItemChanged(oldIndex);
        adapter.notifyItemChanged(position);

        if (adapter.listener != null) {
            FolderItem selectedFolder = holder.folder;
            // The listener is cast to VideoPickerActivity. Any other ErrorListener throws
            // ClassCastException here.
            VideoPickerActivity context = (VideoPickerActivity) adapter.listener;

            // currentFolder was just set to holder.folder, so changedFolder and selectedFolder are
            // the same object.
            FolderItem changedFolder = FolderStore.currentFolder;
            final String folderName = changedFolder.name;
            Log.d("folder_name---", "OnFolderChange: " + folderName);
            // Check if the selected folder is different from the current one
            if (!TextUtils.equals(changedFolder.path, context.searchQuery)) {
                // Update the current folder
                final String folderPath = changedFolder.path;
                // The stored path is what the next tap is compared against, so tapping the same
                // folder again skips the reload.
                context.searchQuery = folderPath;
                context.headerText.setText(folderName);
                // The list is cleared first so that no items from the previous folder stay
                // alongside the new ones.
                SelectedImages.images.clear();
                SelectedImages.images.addAll(changedFolder.images);
                context.audioRecycler.getAdapter().notifyDataSetChanged();
            } else {
                Log.d("same folder", "OnFolderChange: Same folder selected, skip loading.");
            }
        }
    }
}
