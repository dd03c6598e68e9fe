/*
 * Binds a list of audio file paths to rows that show a name cut from the path, the file's embedded
 * cover art or a placeholder, and its length as mm:ss. Each bind opens the file twice, first with
 * a MediaMetadataRetriever for the picture and then with a MediaPlayer prepared only to read the
 * duration, and releases both before it returns. The constructor keeps the caller's list itself,
 * so getItemCount and every bind read that list as it stands at that moment. A tap on a row goes
 * to a SharePreviewListener that is given this adapter and the row's position.
 */
package app.arrange;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import world.media.unlimited.mp3.audio.merger.R;

public class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Finds the three row views once per inflated row, so each later bind only sets their
     * contents.
     */
    public class AudioItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView nameView;
        public TextView durationView;


        public AudioItemViewHolder(View view) {
            super(view);

            this.thumb = (ImageView) view.findViewById(R.id.img_audio);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            durationView = (TextView) view.findViewById(R.id.tv_duration);
        }

    }


    /**
     * Declares no methods, so nothing can be called through it.
     */
    public interface AudioItemCallback {

    }
    public Context context;
    public AudioItemCallback callback;
    /**
     * The constructor replaces this empty list with the caller's list, so changes the caller makes
     * to that list show up here too.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * duration and durationText are shared by all rows and overwritten on each bind, so they hold
     * only the last bound row's values.
     */
    public long duration;
    public String durationText = "";

    public CreationAdapter(Context context, ArrayList<String> paths, AudioItemCallback callback) {
        this.paths = paths;
        this.context = context;
        this.callback = callback;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_creation, null);
        return new AudioItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates AudioItemViewHolder, so this cast always holds.
        AudioItemViewHolder holder1 = (AudioItemViewHolder) holder;
        // With an empty list nothing is bound, but the click listener below is still attached.
        if (this.paths.size() > 0) {
            // position is in range because getItemCount returns paths.size().
            String str = this.paths.get(position);
            // The name runs from after the last '/' to the first '.' after it, or to the end when
            // there is none. For example, "/x.y/song.mp3" gives "song", "/x/a.b.mp3" gives "a",
            // and "/x/song" gives "song".
            int lastIndexOf = str.lastIndexOf("/") + 1;
            int indexOf = str.indexOf(".", lastIndexOf);
            holder1.nameView.setText(str.substring(lastIndexOf, indexOf < 0 ? str.length() : indexOf));
            // A TextView set to marquee scrolls a long name only while it is selected.
            holder1.nameView.setSelected(true);

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            Bitmap decodeByteArray = null;
            try {
                mediaMetadataRetriever.setDataSource(this.paths.get(position));
                // The genre is only printed; nothing in the row uses it.
                System.out.println("gene---" + mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE));
                byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                if (embeddedPicture != null) {
                    // decodeByteArray returns null for bytes it cannot decode, and that case also
                    // falls through to the placeholder.
                    decodeByteArray = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Released on success and on failure alike; only the copied picture bytes are used.
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // With no embedded picture, or on any retriever error, the placeholder is shown
            // instead.
            if (decodeByteArray != null) {
                Context context = this.context;

                // use the decoded cover art as the request model
                RequestBuilder<Drawable> builder = Glide.with(context).asDrawable();
                builder.load(decodeByteArray);
                // DiskCacheStrategy.NONE keeps this in-memory bitmap out of Glide's disk cache;
                // placeholder and error show the same music image.
                builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .placeholder(R.drawable.music_placeholder)
                        .error(R.drawable.music_placeholder)
                        .into(holder1.thumb);
            } else {
                // Loading the placeholder through Glide also clears any cover request still
                // pending on this recycled ImageView, so an older cover cannot land on the row
                // later.
                Glide.with(context)
                        .load(R.drawable.music_placeholder)
                        .placeholder(R.drawable.music_placeholder)
                        .error(R.drawable.music_placeholder)
                        .into(holder1.thumb);
            }


            // The player is prepared synchronously on every bind only to read the length. finally
            // resets and releases it on both success and failure.
            try {

                Context applicationContext = this.context;
                String audioPath = this.paths.get(position);
                MediaPlayer mediaPlayer = null;
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(applicationContext, Uri.parse(audioPath));
                    mediaPlayer.prepare();
                    // getDuration is in milliseconds, and the mm:ss formatting below treats it as
                    // such.
                    duration = (long) mediaPlayer.getDuration();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // A failure leaves duration at 0, which is shown below as "00:00".
                    duration = 0;
                } finally {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    }
                }

                Log.d("duration-->", "" + this.duration);
                if (this.duration != 0) {
                    Log.d("path---", "" + this.paths.get(position));
                    // Minutes are not capped at 59. For example, 125000 ms gives 2 min and 125 -
                    // 120 = 5 s, so "02:05"; 3600000 ms gives "60:00".
                    this.durationText = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(this.duration), TimeUnit.MILLISECONDS.toSeconds(this.duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(this.duration)));
                    Log.d("duration_string-->", "" + this.durationText);
                    holder1.durationView.setText(this.durationText);
                } else {
                    holder1.durationView.setText("00:00");
                }
            } catch (NumberFormatException e3) {
                Log.d("massage-->", "" + e3.getMessage());
            }


        }
        // On each bind a new listener replaces the previous one and carries this bind's position.
        holder1.itemView.setOnClickListener(new SharePreviewListener(this, position));

    }


    @Override
    public int getItemCount() {
        // The shared list is read on every call, so its owner has to notify the adapter after
        // changing it.
        return this.paths.size();
    }
}
