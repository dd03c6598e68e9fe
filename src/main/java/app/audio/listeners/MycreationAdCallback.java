/*
 * Overrides the inherited a() with an empty body; the constructor discards its activity.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.MycreationActivity;

public class MycreationAdCallback extends e.g.b.c.a.r.a {


    public MycreationAdCallback(MycreationActivity activity) {

    }

    @Override
    public void a() {

    }

}
