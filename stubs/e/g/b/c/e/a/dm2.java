// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the ad request parcel factory (shrunk name).
package e.g.b.c.e.a;

import android.content.Context;

public class dm2 {
    public static zl2 a(Context context, kp2 request) {
        return new zl2();
    }
}
