/*
 * Callback for HomeActivity that neither keeps the activity nor reacts to the value given to a().
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.HomeActivity;

public class HomeAdListener implements e.g.b.c.a.x.c_2 {

    public HomeAdListener(HomeActivity activity) {}

    @Override
    public void a(e.g.b.c.a.x.b status) {}
}
