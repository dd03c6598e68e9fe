/*
 * Implements c_2 for the video picker with an empty a method, ignoring its status.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.VideoPickerActivity;

public class PickerEmptyAdListener implements e.g.b.c.a.x.c_2 {
    public PickerEmptyAdListener(VideoPickerActivity activity) {
    }

    @Override
    public void a(e.g.b.c.a.x.b status) {
    }
}
