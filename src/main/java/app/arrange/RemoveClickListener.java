/*
 * Removes a tapped track from the selected list, then refreshes both lists of the picker activity
 * so their rows and captured positions match the shorter list.
 */
package app.arrange;

import android.view.View;

import java.util.ArrayList;

import app.gallery.model.ImageItem;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPickerActivity;

public class RemoveClickListener implements View.OnClickListener {

    public final AudioSelectAdapter adapter;
    public final int position;

    public RemoveClickListener(AudioSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context must be an AudioPickerActivity; any other context throws
        // ClassCastException here.
        AudioPickerActivity  context = (AudioPickerActivity) adapter.context;
        ArrayList<ImageItem> items = adapter.items;
        // position comes from the last bind, so it is only valid while no other change has shifted
        // the list since.
        items.remove(position);
        context.audioRecycler.getAdapter().notifyDataSetChanged();
        context.selectedAdapter.notifyDataSetChanged();
    }
}
