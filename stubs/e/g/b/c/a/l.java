// Plain stand-in for the Google Mobile Ads SDK's InterstitialAd (shrunk name): never loads, so a() is always false and f() shows nothing.
package e.g.b.c.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class l {
    public c_2 listener;

    public l(Context context) {
    }

    /** isLoaded(): no ad ever loads. */
    public boolean a() {
        return false;
    }

    /** loadAd(AdRequest): does nothing. */
    public void b(AdRequest request) {
    }

    /** setAdListener(AdListener) */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** setAdUnitId(String) */
    public void d(String adUnitId) {
    }

    /** show(): nothing to show. */
    public void f() {
    }
}
