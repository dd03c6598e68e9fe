/*
 * Takes an activity that it never stores, and its one override has an empty body.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;

public class MainRewardCallback extends e.g.b.c.a.r.a {
    public MainRewardCallback(MainActivity activity) {
    }

    @Override
    public void a() {
    }
}
