// Stands for androidx.localbroadcastmanager.content.LocalBroadcastManager (shrunk name d.s.a.a).
package d.s.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Final in the real library, so this holds the instance. a(Context) = getInstance, b(Intent) = sendBroadcast, and
 * registerReceiver, whose body the build had inlined into its caller.
 */
public class a {
    public final LocalBroadcastManager manager;

    public a(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static a a(Context context) {
        return new a(LocalBroadcastManager.getInstance(context));
    }

    public boolean b(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }
}
