// Stands for androidx.localbroadcastmanager.content.LocalBroadcastManager (shrunk name d.s.a.a).
package d.s.a;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Final in the real library, so this holds the instance. a(Context) = getInstance, b(Intent) = sendBroadcast; the
 * adapter that registers a receiver does it on the held manager.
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
}
