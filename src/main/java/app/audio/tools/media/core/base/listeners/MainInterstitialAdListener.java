package app.audio.tools.media.core.base.listeners;

import e.g.b.c.a.c_2;
import e.g.b.c.a.e_2;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * Listener of the MainActivity interstitial; only i() acts, loading the next ad once this one is
 * closed, while t() and A() are left empty.
 */
public class MainInterstitialAdListener extends c_2 {

    public final MainActivity activity;

    public MainInterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void i() {
        activity.interstitial.b(new e_2(new e_2.a()));
    }

    @Override
    public void t(int errorCode) {

    }

    @Override
    public void A() {

    }
}
