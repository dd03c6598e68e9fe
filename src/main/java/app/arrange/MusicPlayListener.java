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
        // One player is shared through the static field. A playing one is stopped and released
        // before it is replaced.
        if (AudioMixAdapter.mediaPlayer != null && AudioMixAdapter.mediaPlayer.isPlaying()) {
            AudioMixAdapter.mediaPlayer.stop();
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
