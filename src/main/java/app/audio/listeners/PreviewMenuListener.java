/*
 * Handles the preview screen's bottom navigation. The more item opens the system share chooser
 * with activity.uri as an audio stream and the app's store link as text. The other share item
 * sends the same content restricted to a single messaging app's package, after checking with
 * PackageManager that the package is installed; when it is missing, a rounded dialog says so, and
 * its OK button is wired to PreviewDialogDismissListener. Any other item is accepted without
 * action. Every path returns true, so each selection counts as handled.
 */
package app.audio.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import audio.editor.paths.PathConfig;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

public class PreviewMenuListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final AudioPreviewActivity activity;

    public PreviewMenuListener(AudioPreviewActivity act) {
        this.activity = act;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id1 = item.getItemId();
        // Both share paths send activity.uri as the stream and the store link as text.
        if (id1 == R.id.action_more) {
            System.out.println(new StringBuilder().append("onclick------").append("2-more").toString());
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            String selectedPath = PathConfig.selectedAudioPath;
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=world.media.unlimited.mp3.audio.merger");
            shareIntent.putExtra(Intent.EXTRA_STREAM, activity.uri);
            // The read grant lets the receiving app open the content uri in activity.uri without
            // holding storage permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, "Share"));
            return true;
        } else if (id1 != R.id.action_whatsup) {
            return true;
        } else {
            System.out.println(new StringBuilder().append("onclick------").append("1-whatsup").toString());
            PackageManager packageManager = activity.getPackageManager();
            // Stays false unless getPackageInfo returns normally; a missing package throws
            // NameNotFoundException, which is caught and leaves installed false.
            boolean installed = false;
            try {
                packageManager.getPackageInfo("com.whatsapp", 1);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (installed) {
                Intent i2 = new Intent();
                i2.setAction(Intent.ACTION_SEND);
                // setPackage limits the intent to that one app, yet it is still wrapped in a
                // chooser.
                i2.setPackage("com.whatsapp");
                i2.setType("audio/*");
                String str = PathConfig.selectedAudioPath;
                i2.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=world.media.unlimited.mp3.audio.merger");
                i2.putExtra(Intent.EXTRA_STREAM, activity.uri);
                i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(i2, "Share"));
                return true;
            }
            // The fallback dialog and its two text views are stored on activity fields, replacing
            // any earlier ones.
            activity.dialog = new Dialog(activity);
            activity.dialog.setCancelable(true);
            activity.dialog.getWindow().setGravity(Gravity.CENTER);
            activity.dialog.setContentView(R.layout.dialog_alert);
            activity.titleText = (TextView) activity.dialog.findViewById(R.id.tv_text);
            // subtitleText holds the tv_ok view, which is the one that gets the dismiss listener.
            activity.subtitleText = (TextView) activity.dialog.findViewById(R.id.tv_ok);
            activity.titleText.setText("WhatsApp is not installed in your Phone");
            activity.subtitleText.setOnClickListener(new PreviewDialogDismissListener(activity));
            activity.dialog.show();
            activity.dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
            return true;
        }
    }
}
