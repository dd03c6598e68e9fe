package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioMixActivity;

public class AudioMixAdListener extends e.g.b.c.a.c_2 {

    public AudioMixAdListener(AudioMixActivity activity) {
    }

    @Override
    public void t(int errorCode) {
    }
}
