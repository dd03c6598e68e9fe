/*
 * Removes one audio from the mix list when its remove control is tapped, using the position
 * captured when the row was bound.
 */
package app.arrange;

import android.view.View;

import java.util.ArrayList;

import app.gallery.model.ImageItem;
import world.media.unlimited.mp3.audio.merger.Ui.AudioMixActivity;

public class RemoveAudioListener implements View.OnClickListener {

    public final AudioMixAdapter adapter;
    public final int position;

    public RemoveAudioListener(AudioMixAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be the AudioMixActivity, because its mixAdapter is the one
        // notified after the removal.
        AudioMixActivity activity = (AudioMixActivity) this.adapter.context;
        ArrayList<ImageItem> items = this.adapter.items;
        items.remove(this.position);
        activity.mixAdapter.notifyDataSetChanged();
    }
}
