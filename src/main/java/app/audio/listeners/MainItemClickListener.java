/*
 * Handles a tap on a list row by asking, in a themed dialog, whether to open that entry's page in
 * the Play Store. The row position picks a MediaInfo from items; its appName fills the title and
 * the question, and its packageName goes into the store link. Confirming first tries a market:
 * link and, if no activity can handle it, falls back to the web store address. Declining only
 * dismisses the dialog.
 */
package app.audio.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.model2.MediaInfo;

import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

public class MainItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    /**
     * Raw list read by position and cast to MediaInfo on each use, so an element of another type
     * throws ClassCastException only when tapped.
     */
    public final ArrayList items;

    public MainItemClickListener(MainActivity act, ArrayList items) {
        this.activity = act;
        this.items = items;
    }

    /**
     * items must hold MediaInfo; appName is the shown title and packageName the id put into the store
     * link.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTheme)
                .setTitle(((MediaInfo) items.get(position)).appName);
        String message = "Do you want to open " + ((MediaInfo) items.get(position)).appName + " in Google Play Store?";
        builder.setMessage(message);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The item is looked up again at click time, not when the dialog opened, so a list
                // changed in between yields whatever is then at that index.
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + ((MediaInfo) items.get(position)).packageName)));
                } catch (ActivityNotFoundException e) {
                    // Reached only when nothing installed handles the market: scheme; the https
                    // store page is opened with a browser instead.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + ((MediaInfo) items.get(position)).packageName)));
                    dialog.dismiss();
                }
            }
        };
        builder.setPositiveButton("Yes", yesListener);

        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("No", noListener);
        builder.create().show();
    }
}
