/*
 * Handles the share preview's bottom navigation. One item opens the system share chooser and the
 * other targets the com.whatsapp package. Both send the activity's fileUri as an audio stream,
 * with a store link as text, and grant read permission on it. When com.whatsapp is not installed,
 * an alert dialog is built in the activity's unusedDialog, dialogText and okText fields, and its
 * OK text closes it through ShareWhatsappDismissListener.
 */
package app.audio.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import audio.editor.paths.PathConfig;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class ShareMenuItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final ShareAudioPreviewActivity activity;

    public ShareMenuItemListener(ShareAudioPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Item ids other than these two skip the switch but still return true, which shows them as
        // selected.
        switch (item.getItemId()) {
            case R.id.action_more: {
                System.out.println("onclick------2-more");
                shareContent();
            }
            break;
            case R.id.action_whatsup: {
                System.out.println("onclick------1-whatsup");
                if (isPackageInstalled("com.whatsapp", activity.getPackageManager())) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    // setPackage limits the send to that app, and createChooser still wraps the
                    // intent in a chooser.
                    i.setPackage("com.whatsapp");
                    i.setType("audio/*");
                    String sourcePath = PathConfig.selectedAudioPath;
                    i.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=world.media.unlimited.mp3.audio.merger");
                    i.putExtra(Intent.EXTRA_STREAM, activity.fileUri);
                    // Without this grant, the receiving app could not read fileUri.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(i, "Share"));
                } else {
                    // A new Dialog is made on each tap and kept on the activity so
                    // ShareWhatsappDismissListener can reach it.
                    activity.unusedDialog = new Dialog(activity);
                    activity.unusedDialog.setCancelable(true);
                    Window window = activity.unusedDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    activity.unusedDialog.setContentView(R.layout.dialog_alert);
                    activity.dialogText = activity.unusedDialog.findViewById(R.id.tv_text);
                    activity.okText = activity.unusedDialog.findViewById(R.id.tv_ok);
                    activity.dialogText.setText("WhatsApp is not installed in your Phone");
                    activity.okText.setOnClickListener(new ShareWhatsappDismissListener(activity));
                    activity.unusedDialog.show();
                    // Set after show, this drawable replaces the window's default background with
                    // the rounded white shape.
                    activity.unusedDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_round_white);
                }
            }
            break;
        }
        return true;
    }

    /**
     * Checks whether the given package is installed.
     */
    boolean isPackageInstalled(String targetPackage, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so any return
            // means it is installed; GET_ACTIVITIES only adds activity data to the result.
            packageManager.getPackageInfo(targetPackage, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Opens the generic share chooser for the audio file.
     */
    void shareContent() {
        /* Create the Intent */
        Intent intent = new Intent();
        /* Set the right action */
        intent.setAction(Intent.ACTION_SEND);
        /* Share as audio */
        intent.setType("audio/*");
        String sourcePath = PathConfig.selectedAudioPath;
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=world.media.unlimited.mp3.audio.merger");
        intent.putExtra(Intent.EXTRA_STREAM, activity.fileUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        /* finally we start the new activity (share dialog) */
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
