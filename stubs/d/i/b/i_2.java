// Stands for androidx.core.app.NotificationCompat.Builder (shrunk name d.i.b.i_2).
package d.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * The code writes the builder's shrunk fields directly (n = the notification whose icon it sets, f = content
 * intent, h/i/j = progress max, progress, indeterminate); a() hands them to the real builder before it builds.
 */
public class i_2 extends NotificationCompat.Builder {
    public final Notification n = new Notification();
    public PendingIntent f;
    public int h;
    public int i;
    public boolean j;

    public i_2(Context context, String channelId) {
        super(context, channelId);
    }

    /** build() */
    public Notification a() {
        setSmallIcon(n.icon);
        setContentIntent(f);
        setProgress(h, i, j);
        return build();
    }

    /** setAutoCancel(boolean) */
    public i_2 b(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    /** setContentText(CharSequence) */
    public i_2 c(CharSequence text) {
        setContentText(text);
        return this;
    }

    /** setContentTitle(CharSequence) */
    public i_2 d(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    /** setDefaults(int) */
    public i_2 e(int defaults) {
        setDefaults(defaults);
        return this;
    }
}
