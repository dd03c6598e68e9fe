/*
 * Turns any broadcast it receives into a foreground start of BackgroundService; the intent's
 * action and extras are never read.
 */
package world.media.unlimited.mp3.audio.merger.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

/**
 * Started by BackgroundService.onDestroy while jobs remain. It starts the service again without
 * extras, so the service reloads the jobs not yet created from the database.
 */
public class RestarterBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // From API 26, a service started this way must call startForeground soon after it starts.
        ContextCompat.startForegroundService(context, new Intent(context, BackgroundService.class));
    }
}
