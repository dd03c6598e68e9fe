/*
 * Adds no behaviour of its own: every callback comes from MainAdCallback, which receives the same
 * MainActivity through super.
 */
package app.audio.tools.media.core.base.listeners;

import app.audio.listeners.MainAdCallback;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * Listener of the MainActivity interstitial: the same callback as MainAdCallback, which loads the
 * next ad once this one is closed.
 */
public class MainInterstitialAdListener extends MainAdCallback {

    public MainInterstitialAdListener(MainActivity activity) {
        super(activity);
    }
}
