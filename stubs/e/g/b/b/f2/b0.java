// Stand-in for ExoPlayer 2.12.1's Util (shrunk e.g.b.b.f2.b0): the device description logged on release.
package e.g.b.b.f2;

import android.os.Build;

public final class b0 {
    /** DEVICE_DEBUG_INFO */
    public static final String e_4 =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private b0() {
    }
}
