// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the wrapper of the native-ad-loaded listener (shrunk name).
package e.g.b.c.e.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class s5 {
    public s5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
