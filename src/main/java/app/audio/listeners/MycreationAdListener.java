package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.MycreationActivity;

/**
 * Overrides t(int) with an empty body, so the code is ignored.
 */
public class MycreationAdListener extends e.g.b.c.a.c_2 {


    public MycreationAdListener(MycreationActivity activity) {

    }

    @Override
    public void t(int code) {
    }

}
