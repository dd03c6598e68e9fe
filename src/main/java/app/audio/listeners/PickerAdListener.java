/*
 * Implements a single-method interface with an empty a(status); the constructor keeps nothing.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioPickerActivity;

public class PickerAdListener implements e.g.b.c.a.x.c_2 {

    public PickerAdListener(AudioPickerActivity activity) {
    }

    @Override
    public void a(e.g.b.c.a.x.b status) {
    }


}
