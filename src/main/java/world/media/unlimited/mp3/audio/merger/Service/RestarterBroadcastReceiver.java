package world.media.unlimited.mp3.audio.merger.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Started by BackgroundService.onDestroy while jobs remain. It starts the service again without
 * extras, so the service reloads the jobs not yet created from the database.
 */
public class RestarterBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, BackgroundService.class);
        // Foreground services are started with startForegroundService from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
