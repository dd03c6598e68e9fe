/*
 * Binds each ImageItem of an audio list to a row that shows album art, the title and an mm:ss
 * duration, and wires the row's drag handle, edit button and delete button. The duration is
 * measured at bind time by preparing a throwaway MediaPlayer on the item's path. Edit copies the
 * row's path, name, thumbPath and position into static PathConfig fields and starts
 * AudioTrimmerActivity. Delete removes the row from items and puts a fresh adapter, built from
 * SelectedImages.selectedImages, on the activity's arrangeList. Both buttons require the context
 * to be an AudioArrangeActivity.
 */
package app.arrange;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.gallery.model.ImageItem;
import app.gallery.model.SelectedImages;
import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.AudioArrangeActivity;
import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class AudioArrangeAdapter extends e.h.a.b {

    public Context context;
    public ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    /**
     * durationMs, albumArtUri and durationText are overwritten on every bind, so they only hold
     * the values of the most recently bound row.
     */
    public long durationMs;
    public Uri albumArtUri;
    public String durationText = "";

    public AudioArrangeAdapter(Context context, ArrayList<ImageItem> creationList) {
        super(context, creationList);
        // items keeps the caller's list itself, not a copy, so the removal done by the delete
        // button changes that list.
        this.items = creationList;
        this.context = context;

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Let the drag handle start a drag when dragging is enabled.
            e.h.a.c_2 dragHolder = (e.h.a.c_2) holder;
            View dragHandle = dragHolder.v;
            if (dragHandle != null && e_4) {
                dragHandle.setOnTouchListener(new e.h.a.a(this, dragHolder));
            }
            // This cast holds because onCreateViewHolder always returns an ItemHolder, which
            // extends the drag holder type cast to above.
            ItemHolder itemHolder = (ItemHolder) holder;
        // thumbPath is parsed as a numeric album id and appended as the last path segment of the
        // album-art content URI.
        albumArtUri = ContentUris.withAppendedId
                (Uri.parse("content://media/external/audio/albumart"),
                Long.parseLong(items.get(position).thumbPath));

        RequestBuilder<Drawable> glideRequest;

        if (albumArtUri != null) {
            // Glide shows music_placeholder while the art loads and again if loading fails.
            glideRequest = Glide.with(context).load(albumArtUri)
                    .placeholder(R.drawable.music_placeholder)
                    .error(R.drawable.music_placeholder);

        } else {
            glideRequest = Glide.with(context)
                    .load(R.drawable.music_placeholder)
                    .placeholder(R.drawable.music_placeholder);
        }
        glideRequest.into(itemHolder.musicImage);
        try {

            String path = items.get(position).path;
            MediaPlayer mediaPlayer = null;

            // The MediaPlayer is created and prepared synchronously only to read the duration. The
            // finally block resets and releases it whether prepare succeeded or threw, and any
            // exception leaves durationMs at 0.
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, Uri.parse(path));
                mediaPlayer.prepare();
                durationMs = mediaPlayer.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
                durationMs = 0;
            } finally {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
            }
            Log.d("duration-->", ""+durationMs);
            if (durationMs!=0) {
                // Minutes are not wrapped at 60 and seconds are the remainder. For example, 125000
                // ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
                durationText= String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(durationMs),
                        TimeUnit.MILLISECONDS.toSeconds(durationMs) -
                                TimeUnit.MINUTES
                                        .toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));

                Log.d("duration_string-->",""+durationText);


                itemHolder.durationText.setText(durationText);
            }else{
                // A zero duration, including one caused by a failed prepare, is shown as 00:00.
                itemHolder.durationText.setText("00:00");
            }

            }catch (NumberFormatException nfe) {

            // Only a NumberFormatException raised in the block above lands here. It is logged and
            // the duration text is not set.
            Log.d("massage-->", "" + nfe.getMessage());

        }

        try {
            itemHolder.titleText.setText(items.get(position).name);
            // A TextView only scrolls a marquee title while it is selected, so this lets long
            // names scroll if the layout uses marquee ellipsizing.
            itemHolder.titleText.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }


        itemHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioArrangeActivity audioEdittingActivity = (AudioArrangeActivity) context;
                // getAdapterPosition() is read at click time instead of using the bound position,
                // so the row's current index is used even after other rows moved.
                int adapterPosition = itemHolder.getAdapterPosition();
                Log.d("Editposition------>", "" + position);
                Log.d("Editpath------>", "" + items.get(adapterPosition).path);
                // All five PathConfig paths are cleared first, then four are refilled from this
                // row. trimmedAudioPath stays empty, convertedAudioPath gets the item name,
                // mergedAudioPath gets the thumbPath album id and pendingVideoPath gets the
                // position as text.
                PathConfig.selectedAudioPath = "";
                PathConfig.pendingVideoPath = "";
                PathConfig.trimmedAudioPath = "";
                PathConfig.mergedAudioPath = "";
                PathConfig.convertedAudioPath = "";
                PathConfig.selectedAudioPath = items.get(adapterPosition).path;
                PathConfig.convertedAudioPath = items.get(adapterPosition).name;
                PathConfig.mergedAudioPath = items.get(adapterPosition).thumbPath;
                PathConfig.pendingVideoPath = String.valueOf(adapterPosition);
                // The PathConfig fields are written before startActivity, so they already hold
                // this row's values when AudioTrimmerActivity starts.
                audioEdittingActivity.startActivity(
                        new Intent(audioEdittingActivity.context, AudioTrimmerActivity.class));
            }
        });



        itemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioArrangeActivity audioEdittingActivity = (AudioArrangeActivity) context;
                int adapterPosition = itemHolder.getAdapterPosition();
                Log.d("position------>", "" + position);
                Log.d("pos_delete------>", "" + adapterPosition);
                // The replacement adapter is built from SelectedImages.selectedImages. This removal
                // shows in the list only if items refers to that same list.
                items.remove(adapterPosition);
                // The new adapter is stored in the activity's arrangeAdapter field and then set on
                // arrangeList, so every row is rebound instead of one removal being animated.
                AudioArrangeAdapter newAdapter = audioEdittingActivity.arrangeAdapter =
                        new AudioArrangeAdapter(audioEdittingActivity.context, SelectedImages.selectedImages);
                audioEdittingActivity.arrangeList.setAdapter(newAdapter);
                audioEdittingActivity.arrangeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View itemView = LayoutInflater.from(c)
                .inflate(R.layout.item_arrange, parent, false);

        return new ItemHolder(itemView);
    }



    /**
     * Extends the drag holder type, so onBindViewHolder can use one holder for both the drag
     * handle and the row views. Each view is looked up once per holder.
     */
    public final class ItemHolder extends e.h.a.c_2 {

        public ImageView musicImage,deleteButton,editButton;
        public TextView titleText,durationText;

        public ItemHolder(View itemView) {
            super(itemView);
            musicImage = itemView.findViewById(R.id.img_music);
            deleteButton = itemView.findViewById(R.id.img_delete);
            editButton = itemView.findViewById(R.id.img_edit);
            titleText = itemView.findViewById(R.id.tv_title);
            durationText = itemView.findViewById(R.id.tv_duration);
        }
    }

}
