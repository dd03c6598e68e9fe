/*
 * Lets the user give a new name to an audio file chosen elsewhere (PathConfig.selectedAudioPath)
 * and saves a copy under that name. onCreate starts loading a native ad. It then splits the path
 * into name, extension, file name and folder, and fills the name field and the title, artist,
 * album, genre, composer and year fields from MediaMetadataRetriever. The done button checks that
 * the name is not empty and runs SaveAudioTask, which shows a progress dialog and copies the file
 * into PathConfig.renameDir in the background. The task publishes the result through savedPath and
 * PathConfig.renamedAudioPath, which AudioPreviewActivity plays, and hands off to
 * RenameSuccessRunnable. The copy itself uses only the name field and the source extension.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.common.internal.Preconditions;

import androidx.appcompat.app.AppCompatActivity;

import e.g.b.c.e.a.cn2;
import e.g.b.c.e.a.dm2;
import e.g.b.c.e.a.fb;
import e.g.b.c.e.a.kp2;
import e.g.b.c.e.a.nn2;
import e.g.b.c.e.a.np2;
import e.g.b.c.e.a.qm2;
import e.g.b.c.e.a.s5;
import e.g.b.c.e.a.xl2;
import e.g.b.c.e.a.y2;
import e.g.b.c.e.a.ym2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.audio.listeners.NativeAdListener;
import app.audio.listeners.RenameEmptyAd;
import app.audio.listeners.DialogDismissListener;
import app.audio.listeners.RenameSuccessRunnable;

import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.R;

public class AudioRenameActivity extends AppCompatActivity implements View.OnClickListener {
  public static final int DEFAULT_CODE = 0;
  public EditText album_input;
  /**
   * The file name without folder or extension; onCreate sets fileBaseName to the same value.
   */
  public String audioName = "";
  public String audioPath = "";
  public EditText author_input;
  public EditText comment_input;
  public LinearLayout con_rename;
  public Context context = this;
  public CardView cv_add;
  /**
   * The text after the last '.' of the source path, kept on the saved copy.
   */
  public String extension = "";
  public String fileBaseName = "";
  public String fileName = "";
  public String folderName = "";
  public ImageView iv_back_RM;
  public ImageView iv_fTransform;
  /**
   * Shows the embedded picture, or the placeholder when there is none.
   */
  public ImageView iv_thumb_add;
  public Dialog progressDialog;
  public MediaMetadataRetriever retriever;
  public String title = "";
  public EditText title_input;
  public TextView tv_header_desc;
  public TextView tv_txtRenameDia;

  /* Copies the selected audio file under the new name into the rename folder. */
  public class SaveAudioTask extends AsyncTask<Void, Void, String> {
    /**
     * Gives code that holds only the task, such as the RenameSuccessRunnable built from this task
     * in onPostExecute, a reference to the enclosing activity.
     */
    public final AudioRenameActivity outer = AudioRenameActivity.this;

    /**
     * Always returns null, so onPostExecute cannot tell success from failure. The paths below
     * are set only when the copy finishes without an IOException; a failure empties
     * renamedAudioPath.
     */
    @Override
    public String doInBackground(Void... params) {
      // audioPath comes from PathConfig.selectedAudioPath in onCreate.
      File sourceFile = new File(AudioRenameActivity.this.audioPath);
      BufferedInputStream bufferedInputStream = null;
      try {
        bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
      } catch (FileNotFoundException ex) {
        ex.printStackTrace();
        PathConfig.renamedAudioPath = "";
        return null;
      }
      // Spaces are removed and the source extension is kept. For example, "My Song" with "mp3"
      // gives "MySong.mp3". An existing file of that name, other than the source, is overwritten.
      String outputName = AudioRenameActivity.this.newAudioName.getText().toString().replace(" ", "") + "." + AudioRenameActivity.this.extension;
      File outputDir = PathConfig.renameDir;
      if (!outputDir.exists()) {
        // The result of mkdirs is not checked. If the folder still does not exist, opening the
        // output stream fails with an IOException, which the catch below handles.
        outputDir.mkdirs();
      }
      File outputFile = new File(outputDir, outputName);
      try {
        // Copying the source onto itself would empty it, so a name it already has keeps it as is.
        if (outputFile.getCanonicalPath().equals(sourceFile.getCanonicalPath())) {
          bufferedInputStream.close();
          // No copy is made and no media scan is sent; the existing file's path becomes the
          // result.
          AudioRenameActivity.this.savedPath = outputFile.getAbsolutePath();
          PathConfig.renamedAudioPath = AudioRenameActivity.this.savedPath;
          return null;
        }
        // The loop stops at end of stream or once the bytes copied reach the count that
        // available() gave before the loop, whichever comes first. For example, with available()
        // at 10000, chunks of 4096, 4096 and 1808 stop at 10000. With available() at 0, one chunk
        // is written and the loop then stops.
        int available = bufferedInputStream.available();
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        byte[] buffer = new byte[4096];
        long copied = 0;
        while (true) {
          int read = bufferedInputStream.read(buffer);
          if (read == -1) {
            break;
          }
          fileOutputStream.write(buffer, 0, read);
          copied += (long) read;
          if (((long) available) <= copied) {
            break;
          }
        }
        fileOutputStream.flush();
        fileOutputStream.close();
        bufferedInputStream.close();
        // Asks the media scanner to index the new file so that media apps list it.
        AudioRenameActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
        // savedPath and renamedAudioPath are set only after the streams are closed, so they point
        // at a finished copy.
        AudioRenameActivity.this.savedPath = outputFile.getAbsolutePath();
        PathConfig.renamedAudioPath = AudioRenameActivity.this.savedPath;
        return null;
      } catch (IOException ex) {
        ex.printStackTrace();
        PathConfig.renamedAudioPath = "";
        return null;
      }
    }

    @Override
    public void onPostExecute(String result) {
      super.onPostExecute(result);
      // Hands off to RenameSuccessRunnable 200 ms after the copy, whether the copy worked or not;
      // after a failure renamedAudioPath is empty, so the rename screen stays open.
      new Handler().postDelayed(new RenameSuccessRunnable(this), 200);
    }

    @Override
    public void onPreExecute() {
      super.onPreExecute();
      // The dialog cannot be cancelled, so it stays up for the whole copy; its text view is kept
      // in tv_txtRenameDia.
      AudioRenameActivity.this.progressDialog = new Dialog(AudioRenameActivity.this);
      AudioRenameActivity.this.progressDialog.setCancelable(false);
      AudioRenameActivity.this.progressDialog.getWindow().setGravity(Gravity.CENTER);
      AudioRenameActivity.this.progressDialog.setContentView(R.layout.dialog_progress);
      AudioRenameActivity.this.tv_txtRenameDia = (TextView) AudioRenameActivity.this.progressDialog.findViewById(R.id.tv_text);
      ((LottieAnimationView) AudioRenameActivity.this.progressDialog.findViewById(R.id.lottie)).playAnimation();
      AudioRenameActivity.this.tv_txtRenameDia.setMaxEms(100);
      AudioRenameActivity.this.tv_txtRenameDia.setText("please wait...");
      AudioRenameActivity.this.progressDialog.show();
      AudioRenameActivity.this.progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
    }
  }

  public EditText genre_input;
  public EditText newAudioName;
  public String savedPath;
  public byte[] songArt;
  public EditText year_input;

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.img_back) {
      onBackPressed();
    } else if (id == R.id.img_done) {
      // Only a fully empty field is refused. A name of spaces alone passes, and after the spaces
      // are removed the copy is named just "." plus the extension, for example ".mp3".
      if (!this.newAudioName.getText().toString().equalsIgnoreCase("")) {
        new SaveAudioTask().execute(new Void[0]);
      } else {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.dialog_alert);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_text);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tv_ok);
        textView.setText("Please enter video name");
        // The listener gets this dialog so that the OK text can close it.
        textView2.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView((int) R.layout.activity_audio_rename);
    // The ad setup runs before any view is found, and a failure in it is logged without stopping
    // the screen from loading.
    MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
    Context applicationContext = getApplicationContext();
    String nativeAdUnitId = getString(R.string.admob_native);
    // Stops with an exception if there is no application context.
    Preconditions.checkNotNull(applicationContext, "context cannot be null");
    qm2 clientFactory = cn2.j.b;
    fb adapterCreator = new fb();
    nn2 adLoaderBuilder = (nn2) new ym2(clientFactory, applicationContext, nativeAdUnitId, adapterCreator).b(applicationContext, false);
    NativeAdListener nativeAdListener = new NativeAdListener(this);
    try {
      // Each registration has its own try, so a RemoteException in one is logged and the later
      // steps still run.
      adLoaderBuilder.t6(new s5(nativeAdListener));
    } catch (RemoteException ex) {
      e.g.b.c.a.w.a.o2("Failed to add google native ad listener", ex);
    }
    VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
    // Video in the native ad starts with sound.
    videoOptionsBuilder.setStartMuted(false);
    VideoOptions videoOptions = videoOptionsBuilder.build();
    e.g.b.c.a.u.d_2.a adOptionsBuilder = new e.g.b.c.a.u.d_2.a();
    adOptionsBuilder.e = videoOptions;
    e.g.b.c.a.u.d_2 adOptions = adOptionsBuilder.a();
    try {
      adLoaderBuilder.Y1(new y2(adOptions));
    } catch (RemoteException ex) {
      e.g.b.c.a.w.a.o2("Failed to specify native ad options", ex);
    }
    RenameEmptyAd adListener = new RenameEmptyAd(this);
    try {
      adLoaderBuilder.Y5(new xl2(adListener));
    } catch (RemoteException ex) {
      e.g.b.c.a.w.a.o2("Failed to set AdListener.", ex);
    }
    AdLoader adLoader;
    try {
      // If building fails, adLoader stays null and the load below is skipped.
      adLoader = new AdLoader(applicationContext, adLoaderBuilder.L1());
    } catch (RemoteException ex) {
      e.g.b.c.a.w.a.i2("Failed to build AdLoader.", ex);
      adLoader = null;
    }
    np2 requestBuilder = new np2();
    requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
    kp2 adRequest = new kp2(requestBuilder);
    if (adLoader != null) {
      try {
        adLoader.b.A1(dm2.a(adLoader.a_4, adRequest));
      } catch (RemoteException ex) {
        e.g.b.c.a.w.a.i2("Failed to load ad.", ex);
      }
    }
    this.tv_header_desc = (TextView) findViewById(R.id.tv_header);
    this.tv_header_desc.setVisibility(0);
    this.tv_header_desc.setText("Audio Rename");
    this.iv_back_RM = (ImageView) findViewById(R.id.img_back);
    this.iv_back_RM.setVisibility(0);
    this.iv_back_RM.setOnClickListener(this);
    this.iv_fTransform = (ImageView) findViewById(R.id.img_done);
    this.iv_fTransform.setVisibility(0);
    this.iv_fTransform.setOnClickListener(this);
    this.iv_thumb_add = (ImageView) findViewById(R.id.img_audio_thumb);
    this.newAudioName = (EditText) findViewById(R.id.edt_audioname);
    this.title_input = (EditText) findViewById(R.id.edt_titlename);
    this.author_input = (EditText) findViewById(R.id.edt_artist);
    this.album_input = (EditText) findViewById(R.id.edt_album);
    this.genre_input = (EditText) findViewById(R.id.edt_genre);
    this.comment_input = (EditText) findViewById(R.id.edt_composer);
    this.year_input = (EditText) findViewById(R.id.edt_year);
    System.out.println("selected_audio_rename------" + PathConfig.selectedAudioPath);
    this.audioPath = PathConfig.selectedAudioPath;
    // Needs a file name with an extension. For example, "/storage/emulated/0/Music/My Song.mp3"
    // gives the name "My Song", the extension "mp3", the file name "My Song.mp3" and the folder
    // "Music/" once the storage prefix and the file name are removed.
    this.audioName = this.audioPath.substring(this.audioPath.lastIndexOf("/") + 1, this.audioPath.lastIndexOf("."));
    this.fileBaseName = this.audioPath.substring(this.audioPath.lastIndexOf("/") + 1, this.audioPath.lastIndexOf("."));
    this.extension = this.audioPath.substring(this.audioPath.lastIndexOf(".") + 1);
    this.fileName = this.audioPath.substring(this.audioPath.lastIndexOf("/") + 1);
    this.folderName = this.audioPath.replace("/storage/emulated/0/", "").replace(this.fileName, "");
    System.out.println("str_audio------" + this.fileBaseName);
    System.out.println("str_extension------" + this.extension);
    System.out.println("str_audio_ext------" + this.fileName);
    System.out.println("str_folder------" + this.folderName);
    try {
      // Every step from here to the field filling is in one try. If the retriever fails, the empty
      // catch skips the rest, so the name field stays empty and the done button shows the alert.
      this.retriever = new MediaMetadataRetriever();
      this.retriever.setDataSource(this.audioPath);
      this.songArt = this.retriever.getEmbeddedPicture();
      Bitmap bitmap = this.songArt != null ? BitmapFactory.decodeByteArray(this.songArt, 0, this.songArt.length) : null;
      if (bitmap != null) {
        this.iv_thumb_add.setImageBitmap(bitmap);
      } else {
        this.iv_thumb_add.setImageResource(R.drawable.music_placeholder);
      }
      this.title = this.retriever.extractMetadata(7);
      String author = this.retriever.extractMetadata(2);
      String album = this.retriever.extractMetadata(1);
      String audioType = this.retriever.extractMetadata(6);
      String comment = this.retriever.extractMetadata(4);
      String year = this.retriever.extractMetadata(8);
      System.out.println("songThumb------" + bitmap);
      System.out.println("str_audioname------" + this.audioName);
      System.out.println("str_title------" + this.title);
      System.out.println("str_artist------" + author);
      System.out.println("str_albumname------" + album);
      System.out.println("str_type------" + audioType);
      System.out.println("str_composer------" + comment);
      System.out.println("str_year------" + year);
      // The new name starts as the current one, and the title falls back to that name when the
      // file has no title tag.
      this.newAudioName.setText(this.audioName);
      String currentTitle = this.title;
      if (currentTitle != null) {
        this.title_input.setText(currentTitle);
      } else {
        this.title_input.setText(this.audioName);
      }
      this.author_input.setText(author);
      this.album_input.setText(album);
      this.genre_input.setText(audioType);
      this.comment_input.setText(comment);
      this.year_input.setText(year);
    } catch (Exception ex) {
    } finally {
      try {
        // Runs whether or not reading worked, so the retriever is released in both cases.
        this.retriever.release();
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
