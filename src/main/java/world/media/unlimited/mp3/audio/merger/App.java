/*
 * Application class that sets up one interstitial ad shared through a static field. MobileAds is
 * initialized with an empty completion callback, the ad gets the admob_full unit, and a listener
 * reloads it after every close. The first load starts at once, and showInterstitialAd() shows the
 * ad only when it has loaded.
 */
package world.media.unlimited.mp3.audio.merger;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import e.g.b.c.a.x.b;
import e.g.b.c.a.x.c_2;
import e.g.d.l.e_2;

public class App extends MultiDexApplication {
    /**
     * Null until onCreate() has run; showInterstitialAd() assumes it has been set.
     */
    public static InterstitialAd interstitialAd;

    public static void showInterstitialAd() {
        // If loading hasn't finished, the call does nothing and is not retried later.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        e_2.a().b(true);
        MobileAds.initialize(this, new c_2() {
            @Override
            public void a(b b2) {

            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_full));
        // The listener is attached before the first loadAd call, so the outcome of that first load
        // also reaches it.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // onAdClosed() passes a fresh request built the same way as the first call below.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());

    }
}
