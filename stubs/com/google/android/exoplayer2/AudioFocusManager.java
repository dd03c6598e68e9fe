// Stand-in for ExoPlayer 2.12.1's AudioFocusManager: when the player handles audio focus, asks for it on play, pauses
// the player when it is lost, and gives it back on release.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusManager {
    /** playerControl: the player paused on loss of focus */
    public Object c;
    private final AudioManager audioManager;
    private AudioFocusRequest request;
    boolean handleAudioFocus;
    android.media.AudioAttributes attributes;

    AudioFocusManager(Context context, SimpleExoPlayer player) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.c = player;
    }

    /** Asks for the focus when handled and not yet held. */
    void requestAudioFocus() {
        if (!handleAudioFocus || request != null) {
            return;
        }
        request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setOnAudioFocusChangeListener(change -> {
                    // Only a lasting loss pauses here; the library also pauses on a transient
                    // loss, resumes when focus returns, and lowers the volume when asked to duck.
                    if (change == AudioManager.AUDIOFOCUS_LOSS && c instanceof SimpleExoPlayer) {
                        ((SimpleExoPlayer) c).setPlayWhenReady(false);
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
