// Stand-in for ExoPlayer 2.12.1's AudioFocusManager (shrunk e.g.b.b.b0): when the player handles audio focus, asks for it
// on play, pauses the player when it is lost, and gives it back on release.
package e.g.b.b;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class b0 {
    /** playerControl: the player paused on loss of focus */
    public Object c;
    private final AudioManager audioManager;
    private AudioFocusRequest request;
    boolean handleAudioFocus;
    android.media.AudioAttributes attributes;

    b0(Context context, n1 player) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.c = player;
    }

    /** requestAudioFocus, when handled and not yet held */
    void b() {
        if (!handleAudioFocus || request != null) {
            return;
        }
        request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(change -> {
                    if (change == AudioManager.AUDIOFOCUS_LOSS && c instanceof n1) {
                        ((n1) c).s0(false);
                    }
                }).build();
        audioManager.requestAudioFocus(request);
    }

    /** abandonAudioFocus */
    public void a() {
        if (request != null) {
            audioManager.abandonAudioFocusRequest(request);
            request = null;
        }
    }
}
