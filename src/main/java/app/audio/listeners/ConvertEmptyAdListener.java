/*
 * Implements c_2 with an empty a method, so the status it receives is ignored.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioConvertActivity;

public class ConvertEmptyAdListener implements e.g.b.c.a.x.c_2 {
    public ConvertEmptyAdListener(AudioConvertActivity activity) {
    }

    @Override
    public void a(e.g.b.c.a.x.b status) {
    }
}
