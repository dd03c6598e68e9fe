/*
 * Pauses the shared static player in AudioMixAdapter when it is playing, clears the adapter's
 * selected position to -1 and swaps the row's pause button for its play button. A tap while
 * nothing is playing does nothing.
 */
package app.arrange;

import android.view.View;

public class MusicPauseListener implements View.OnClickListener {

    public final AudioMixAdapter adapter;
    public final AudioMixAdapter.AudioMixViewHolder holder;

    public MusicPauseListener(AudioMixAdapter adapter, AudioMixAdapter.AudioMixViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (AudioMixAdapter.mediaPlayer != null && AudioMixAdapter.mediaPlayer.isPlaying()) {
            AudioMixAdapter.mediaPlayer.pause();
            adapter.selectedPosition = -1;
            holder.pauseButton.setVisibility(View.GONE);
            holder.playButton.setVisibility(View.VISIBLE);
            // A full rebind lets every row redraw its buttons from selectedPosition.
            adapter.notifyDataSetChanged();
        }
    }
}
