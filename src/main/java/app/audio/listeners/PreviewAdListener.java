/*
 * Implements a single-method interface whose a(status) does nothing; the constructor ignores its
 * activity argument.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioPreviewActivity;

public class PreviewAdListener implements e.g.b.c.a.x.c_2 {


    public PreviewAdListener(AudioPreviewActivity activity) {

    }

    @Override
    public void a(e.g.b.c.a.x.b status) {
    }


}
