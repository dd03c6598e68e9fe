/*
 * Handles a tap on one audio row of the picker list. It toggles that audio in the shared static
 * SelectedImages list, redraws the row, then acts on the mode string in
 * PathConfig.pendingAudioPath. Modes "0" and "3" show the activity's selected-audio strip and
 * rebuild its adapter over the shared list. Modes "1", "2", "4", "5" and "6" hide the strip and
 * pass the first selected path to a target screen through openSelected. The adapter's selection
 * listener must be the AudioPickerActivity itself, because it is cast to reach that activity's
 * views and fields.
 */
package app.arrange;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.callback.CompletionListener;
import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.AudioConvertActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPickerActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioRenameActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioSplitActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class AudioSelectListener implements View.OnClickListener {

    /**
     * Row context captured when the row is bound; position is the bind-time index, and it is later
     * handed to notifyItemChanged.
     */
    public final AudioThumbAdapter adapter;
    public final ImageItem audio;
    public final int position;
    public final AudioThumbAdapter.AudioThumbViewHolder holder;


    public AudioSelectListener(AudioThumbAdapter adapter, ImageItem audio, int position, AudioThumbAdapter.AudioThumbViewHolder holder) {
        this.adapter = adapter;
        this.audio = audio;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // In both branches the audio is added when the shared list lacks it and removed when the
        // list has it, so each tap flips its membership.
        if (!SelectedImages.isSelected(audio)) {
            if (!SelectedImages.selectedImages.contains(audio))
                SelectedImages.selectedImages.add(audio);
            else
                SelectedImages.selectedImages.remove(audio);

        } else{
            if (!SelectedImages.selectedImages.contains(audio))
                SelectedImages.selectedImages.add(audio);
            else
                SelectedImages.selectedImages.remove(audio);
        }
        // Only this row is rebound, and onBindViewHolder then redraws the mask and check mark from
        // the updated list.
        this.adapter.notifyItemChanged(this.position);

        // callback activity
        CompletionListener listener = this.adapter.selectionListener;
        if (listener != null) {
            // A listener of any other type would throw ClassCastException here, so the adapter
            // must be built with the picker activity as its CompletionListener.
            AudioPickerActivity activity = (AudioPickerActivity) listener;
            AudioSelectAdapter selectedAdapter;
            // Comparison ignores case. Any value outside "0" to "6" reaches the final else and
            // returns without touching the strip.
            if (PathConfig.pendingAudioPath.equalsIgnoreCase("0")) {
                activity.selectedRecycler.setVisibility(View.VISIBLE);
                activity.prepareFolder(new File(PathConfig.mergerDir.getAbsolutePath()));
                System.out.println("audio_selected------" + SelectedImages.selectedImages.size());
                // A new adapter is built on every tap over the same static list. It is installed
                // below, after the if chain.
                selectedAdapter = new AudioSelectAdapter(activity.context, SelectedImages.selectedImages);
            } else if (PathConfig.pendingAudioPath.equalsIgnoreCase("1")) {
                activity.selectedRecycler.setVisibility(View.GONE);
                // Mode "1" blanks four static PathConfig paths before the trimmer screen opens, so
                // none of them still holds a value from an earlier run.
                PathConfig.pendingVideoPath = "";
                PathConfig.trimmedAudioPath = "";
                PathConfig.convertedAudioPath = "";
                PathConfig.mergedAudioPath = "";
                openSelected(activity, AudioTrimmerActivity.class, true);
                return;
            } else if (PathConfig.pendingAudioPath.equalsIgnoreCase("2")) {
                activity.selectedRecycler.setVisibility(View.GONE);
                // Unlike mode "1", this mode prepares the omit folder before opening its screen.
                activity.prepareFolder(new File(PathConfig.omitDir.getAbsolutePath()));
                openSelected(activity, AudioOmitActivity.class, true);
                return;
            } else if (PathConfig.pendingAudioPath.equalsIgnoreCase("3")) {
                activity.selectedRecycler.setVisibility(View.VISIBLE);
                System.out.println("audio_selected------" + SelectedImages.selectedImages.size());
                selectedAdapter = new AudioSelectAdapter(activity.context, SelectedImages.selectedImages);
            } else if (PathConfig.pendingAudioPath.equalsIgnoreCase("4")) {
                activity.selectedRecycler.setVisibility(View.GONE);
                openSelected(activity, AudioSplitActivity.class, true);
                return;
            } else if (PathConfig.pendingAudioPath.equalsIgnoreCase("5")) {
                activity.selectedRecycler.setVisibility(View.GONE);
                openSelected(activity, AudioRenameActivity.class, true);
                return;
            } else if (PathConfig.pendingAudioPath.equalsIgnoreCase("6")) {
                activity.selectedRecycler.setVisibility(View.GONE);
                openSelected(activity, AudioConvertActivity.class, true);
                return;
            } else {
                return;
            }
            // Only modes "0" and "3" get here; every other branch has already returned.
            activity.selectedAdapter = selectedAdapter;
            activity.selectedRecycler.setAdapter(selectedAdapter);
            activity.selectedAdapter.notifyDataSetChanged();
        }
    }

    // Opens the first selected audio in the given screen, or reports it as invalid when it has no duration
    private void openSelected(AudioPickerActivity activity, Class<?> target, boolean clearSelection) {
        // Reads entry 0 of the shared selection, so the list must hold at least one audio when
        // this is called, or get(0) throws.
        System.out.println("selected_audiopath------" + SelectedImages.selectedImages.get(0).path);
        // The chained assignment stores the path in the static PathConfig.selectedAudioPath and in
        // the local variable at once.
        String path = PathConfig.selectedAudioPath = SelectedImages.selectedImages.get(0).path;
        try {
            activity.duration = AudioPickerActivity.getAudioDuration(activity.context, path);
            Log.d("duration---->", "" + activity.duration);
        } catch (NumberFormatException e) {
            Log.d("massage---->", "" + e.getMessage());
        }
        // The path is kept above, so the pick is dropped whether the file opens or not; a second
        // tap before the next screen covers this one then opens the file it taps.
        if (clearSelection) {
            SelectedImages.selectedImages = new ArrayList<>();
            // The picker grid is redrawn so that no row keeps a check mark for the dropped
            // selection.
            activity.audioRecycler.getAdapter().notifyDataSetChanged();
        }
        // A duration of 0 blocks the screen change and shows the invalid-audio message instead.
        if (activity.duration != 0L) {
            Intent intent = new Intent(activity.context, target);
            activity.startActivity(intent);
            return;
        }
        activity.showMessage(activity.getString(R.string.txt_audio_valid));
    }
}
