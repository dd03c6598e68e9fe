/*
 * Implements a callback interface for AudioOmitActivity. The activity is not stored, and the value
 * passed to a() is ignored.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioOmitActivity;

public class AudioOmitAdListener implements e.g.b.c.a.x.c_2 {
    public AudioOmitAdListener(AudioOmitActivity activity) {
    }

    @Override
    public void a(e.g.b.c.a.x.b status) {
    }
}
