/*
 * On click, stores the row's output path in PathConfig.renamedAudioPath and starts
 * AudioPreviewActivity. It then shows an interstitial for even positions and runs a
 * VideoRepository.DeleteVideoTask on that same path.
 */
package app.arrange;

import android.content.Intent;
import android.view.View;

import app.video.db.VideoRepository;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.App;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

public class PreviewClickListener implements View.OnClickListener {
    public final AudioItemAdapter holder;
    public final int position;

    public PreviewClickListener(AudioItemAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PathConfig.renamedAudioPath = holder.items.get(position).outputPath;

            holder.context.startActivity(new Intent(holder.context, AudioPreviewActivity.class));

        // Positions 0, 2, 4 and so on show the ad; odd positions do not.
        if (position % 2 == 0) {
            App.showInterstitialAd();
        }



        String outputPath = holder.items.get(position).outputPath;
        VideoRepository.DeleteVideoTask deleteVideoTask = new
                VideoRepository.DeleteVideoTask();

        deleteVideoTask.execute(outputPath);


    }
}
