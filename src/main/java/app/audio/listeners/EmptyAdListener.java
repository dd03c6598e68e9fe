/*
 * Implements c_2 for the share preview with an empty a method that ignores its status.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.ShareAudioPreviewActivity;

public class EmptyAdListener implements e.g.b.c.a.x.c_2 {
    public EmptyAdListener(ShareAudioPreviewActivity activity) {

    }

    @Override
    public void a(e.g.b.c.a.x.b status) {

    }
}
