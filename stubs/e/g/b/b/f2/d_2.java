// Plain stand-in for the R8-merged static holder e.g.b.b.f2.d_2: the Google Mobile Ads calls merged into it (which start
// nothing: no ad ever loads) and play-services' checkNotNull. ExoPlayer's checkState is in Assertions.
package e.g.b.b.f2;

import android.content.Context;

import e.g.b.c.a.x.c_2;

public class d_2 {
    /** MobileAds.initialize(Context, OnInitializationCompleteListener): nothing to start. */
    public static void A(Context context, c_2 listener) {
    }

    /** MobileAds.initialize(Context, String appId): nothing to start. */
    public static void B(Context context, String appId) {
    }

    /** Preconditions.checkNotNull(T, Object) */
    public static <T> T n(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    // ExoPlayer members of this holder, if any, go below.
}
