// Plain stand-in for the Google Mobile Ads SDK internals the code inlined: the AdListener wrapper (shrunk name).
package e.g.b.c.e.a;

import com.google.android.gms.ads.AdListener;

public class xl2 {
    public xl2(AdListener listener) {
    }
}
