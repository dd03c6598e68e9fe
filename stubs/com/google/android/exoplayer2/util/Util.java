// Stand-in for ExoPlayer 2.12.1's Util: the device description logged on release.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final String DEVICE_DEBUG_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private Util() {
    }
}
