// Plain stand-in for the Google Mobile Ads SDK's internal log helper (shrunk name): writes to the Android log.
package e.g.b.c.a.w;

import android.util.Log;

public class a {
    /** error-level log */
    public static void i2(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }

    /** warning-level log */
    public static void o2(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }
}
