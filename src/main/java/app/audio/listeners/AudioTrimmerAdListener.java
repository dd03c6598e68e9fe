/*
 * Implements a callback interface for AudioTrimmerActivity. It stores nothing from its
 * constructor, and the argument given to a() is never read.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioTrimmerActivity;

public class AudioTrimmerAdListener implements e.g.b.c.a.x.c_2 {
    public AudioTrimmerAdListener(AudioTrimmerActivity activity) {
    }

    @Override
    public void a(e.g.b.c.a.x.b listener) {
    }
}
