/*
 * Callback for VideoTrimmerActivity that stores nothing and ignores the value passed to a().
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.VideoTrimmerActivity;

public class VideoTrimmerAdListener implements e.g.b.c.a.x.c_2 {

    public VideoTrimmerAdListener(VideoTrimmerActivity activity) {
    }

    @Override
    public void a(e.g.b.c.a.x.b listener) {
    }
}
