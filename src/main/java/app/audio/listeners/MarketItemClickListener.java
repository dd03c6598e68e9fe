/*
 * When a list item is tapped, asks in a dialog whether to open that item's app in the Play Store
 * and, on Yes, opens its store page. Items are read from the list given to the constructor by the
 * tapped position, so that list must match the adapter's order.
 */
package app.audio.listeners;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.model2.MediaInfo;
import world.media.unlimited.mp3.audio.merger.R;
import world.media.unlimited.mp3.audio.merger.Ui.Activity_Exit;

public class MarketItemClickListener implements AdapterView.OnItemClickListener {
    private final ArrayList<MediaInfo> items;
    private final Activity_Exit activity;

    public MarketItemClickListener(Activity_Exit activity, ArrayList<MediaInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTheme);
        // appName supplies the shown name and packageName supplies the package id used in the store link.
        builder.setTitle(items.get(position).appName);
        builder.setMessage("Do you want to open " + items.get(position).appName + " in Google Play Store?");
        // position is final so the button listeners can still read it when clicked, after this
        // method has returned.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The market: scheme needs an installed store app; when no activity handles
                    // it, ActivityNotFoundException switches to the web store address.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + items.get(position).packageName)));
                } catch (ActivityNotFoundException unused) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + items.get(position).packageName)));
                    // Dismiss is called only on the fallback path; otherwise the AlertDialog
                    // closes by its own default button handling.
                    dialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
