package app.audio.listeners;

import e.g.b.c.a.c_2;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

/**
 * Ignores its activity argument; only t() is overridden, and it does nothing.
 */
public class NoopAdCallback extends c_2 {
    public NoopAdCallback(MainActivity activity) {
    }

    @Override
    public void t(int errorCode) {
    }

}
