/*
 * Gives AudioMixActivity a callback that ignores its activity argument and does nothing when a()
 * runs.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioMixActivity;

public class AudioMixAdCallback extends e.g.b.c.a.r.a {

    public AudioMixAdCallback(AudioMixActivity activity) {
    }

    @Override
    public void a() {
    }
}
