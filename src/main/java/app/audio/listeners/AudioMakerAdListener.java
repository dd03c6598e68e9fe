package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioMakerActivity;

/**
 * Keeps no reference to the activity, and the error callback does nothing.
 */
public class AudioMakerAdListener extends e.g.b.c.a.c_2 {

    public AudioMakerAdListener(AudioMakerActivity activity) {
    }

    @Override
    public void t(int errorCode) {
    }
}
