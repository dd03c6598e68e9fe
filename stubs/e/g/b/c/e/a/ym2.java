// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the task that makes the ad-loader builder (shrunk name).
package e.g.b.c.e.a;

import android.content.Context;

public class ym2 {
    public ym2(qm2 factory, Context context, String adUnitId, fb adapterCreator) {
    }

    /** Returns the (stand-in) IAdLoaderBuilder. */
    public Object b(Context context, boolean remote) {
        return new nn2();
    }
}
