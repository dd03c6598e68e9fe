/*
 * Binds picked audio tracks to rows showing a title, an album-art thumbnail, an mm:ss duration and
 * play, pause and delete buttons. On every bind it opens a short-lived MediaPlayer on the track
 * path, reads the length, releases the player and formats the length into the duration label. The
 * row at selectedPosition shows pause instead of play. The click handlers get this adapter plus
 * the row position or holder, so they can read and change items and selectedPosition.
 */
package app.arrange;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;

import app.gallery.model.ImageItem;
import world.media.unlimited.mp3.audio.merger.R;

public class AudioMixAdapter extends RecyclerView.Adapter<AudioMixAdapter.AudioMixViewHolder> {

    public Context context;
    public static MediaPlayer mediaPlayer;
    public ArrayList<ImageItem> items = new ArrayList<>();
    /**
     * Each bind overwrites duration and durationText, so they hold the values of the row bound
     * most recently, not of any fixed row.
     */
    public long duration;
    public String durationText = "";
    /**
     * -1 matches no position, because positions start at 0, so no row starts in the pause state.
     */
    public int selectedPosition = -1;

    public AudioMixAdapter(Context context, ArrayList<ImageItem> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public AudioMixViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_mix, null);
        return new AudioMixViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioMixViewHolder holder, final int position) {
        // With an empty list nothing is looked up, but the button setup below still runs.
        if( items.size() > 0){
            String audioUrl = items.get(position).path;
            try {
                holder.titleText.setText(items.get(position).name);
                holder.titleText.setSelected(true);
            } catch( Exception e){
                e.printStackTrace();
            }

            RequestBuilder<Drawable> requestBuilder;
            if(new File(audioUrl).exists()){
                Uri trackUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                        Long.parseLong(items.get(position).thumbPath));
                requestBuilder = Glide.with(context)
                        .load(trackUri)
                        .placeholder(R.drawable.music_placeholder)
                        .error(R.drawable.music_placeholder);
            } else {
                requestBuilder = Glide.with(context)
                        .load(R.drawable.music_placeholder)
                        .placeholder(R.drawable.music_placeholder);
            }
            requestBuilder.into(holder.thumbnail); // Load Thumb


            try{
                // This local shadows the static field. The finally block resets and releases it
                // whether prepare succeeded or threw, so no player outlives the bind.
                MediaPlayer mediaPlayer = null;
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(context, Uri.parse(audioUrl));
                    mediaPlayer.prepare();
                    duration = mediaPlayer.getDuration();
                } catch ( Exception e ){
                    e.printStackTrace();
                    // A failed open leaves 0, which the check below shows as 00:00.
                    duration = 0;
                } finally {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                }
                Log.d("duration-->", duration+"");
                if (duration != 0) {
                    Log.d("path---", audioUrl+"");
                    // Worked example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so
                    // "02:05". Minutes are not folded into hours, so 3600000 ms prints "60:00".
                    durationText = String.format("%02d:%02d",
                            MILLISECONDS.toMinutes((long) duration),
                            MILLISECONDS.toSeconds((long) duration) -
                                    MINUTES.toSeconds(MILLISECONDS.toMinutes((long) duration))
                    );
                    Log.d("duration_string-->", durationText+"");
                    holder.durationLabel.setText(durationText);
                } else {
                    holder.durationLabel.setText("00:00");
                }
            } catch (NumberFormatException e){
                Log.d("massage-->", ""+e.getMessage());
            }
        }

        // Both buttons are reset on every bind because holders are recycled. Without this, a
        // reused row could keep the pause state of another position.
        holder.playButton.setVisibility(View.VISIBLE);
        holder.pauseButton.setVisibility(View.GONE);

        if (position == selectedPosition){
            holder.pauseButton.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.GONE);
        }

        // The listeners capture position at bind time. They match the list only until it changes
        // without a rebind.
        holder.playButton.setOnClickListener(new MusicPlayListener(this, position));
        holder.pauseButton.setOnClickListener(new MusicPauseListener(this, holder));
        holder.deleteButton.setOnClickListener(new RemoveAudioListener(this, position));
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AudioMixViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playButton, pauseButton, deleteButton;
        public TextView durationLabel, titleText;

        public AudioMixViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_music);
            playButton = itemView.findViewById(R.id.img_play);
            pauseButton = itemView.findViewById(R.id.img_pause);
            deleteButton = itemView.findViewById(R.id.img_delete);
            titleText = itemView.findViewById(R.id.tv_title);
            durationLabel = itemView.findViewById(R.id.tv_duration);
        }
    }
}
