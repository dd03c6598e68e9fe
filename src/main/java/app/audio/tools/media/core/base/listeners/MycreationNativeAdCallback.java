package app.audio.tools.media.core.base.listeners;

import e.g.b.c.a.u.j;

import world.media.unlimited.mp3.audio.merger.Ui.MycreationActivity;

/**
 * Native-ad-loaded callback bound to a MycreationActivity; a() receives the loaded ad and does
 * nothing with it.
 */
public class MycreationNativeAdCallback implements j.a {

    public final MycreationActivity activity;

    public MycreationNativeAdCallback(MycreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j ad) {
    }
}
