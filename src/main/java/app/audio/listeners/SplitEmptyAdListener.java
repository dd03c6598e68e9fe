/*
 * Implements c_2 for the split screen with an empty a method that ignores status.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioSplitActivity;

public class SplitEmptyAdListener implements e.g.b.c.a.x.c_2 {
    public SplitEmptyAdListener(AudioSplitActivity activity) {

    }

    @Override
    public void a(e.g.b.c.a.x.b status) {
    }
}
