// Plain stand-in for the Google Mobile Ads SDK's MobileAds: initialize starts nothing, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import e.g.b.c.a.x.c_2;

public class MobileAds {
    /** Nothing to start; the listener is never called. */
    public static void initialize(Context context, c_2 listener) {
    }

    /** Nothing to start. */
    public static void initialize(Context context, String appId) {
    }
}
