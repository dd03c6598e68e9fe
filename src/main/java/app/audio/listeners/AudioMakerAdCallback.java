/*
 * Gives AudioMakerActivity a callback whose constructor ignores the activity and whose override of
 * a() does nothing.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;

public class AudioMakerAdCallback extends e.g.b.c.a.r.a {

    public AudioMakerAdCallback(AudioMakerActivity activity) {
    }

    @Override
    public void a() {
    }
}
