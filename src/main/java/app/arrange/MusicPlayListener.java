package app.arrange;

import android.media.MediaPlayer;
import android.view.View;

public class MusicPlayListener implements View.OnClickListener {


    public final AudioMixAdapter adapter;
    public final int position;

    public MusicPlayListener(AudioMixAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        System.out.println("music_path-------"+adapter.items.get(position).path);
        // One player is shared through the static field. The old one, playing, paused or done, is
        // released before it is replaced; a playing one is stopped first.
        if (AudioMixAdapter.mediaPlayer != null) {
            if (AudioMixAdapter.mediaPlayer.isPlaying()) {
                AudioMixAdapter.mediaPlayer.stop();
            }
            AudioMixAdapter.mediaPlayer.release();
            AudioMixAdapter.mediaPlayer = null;
        }
        AudioMixAdapter.mediaPlayer = new MediaPlayer();

        try {
            AudioMixAdapter.mediaPlayer.setDataSource(this.adapter.items.get(this.position).path);
            AudioMixAdapter.mediaPlayer.prepare();
            AudioMixAdapter.mediaPlayer.start();
            // The highlight moves only after start succeeds. The full refresh updates the play and
            // pause buttons on every row.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
