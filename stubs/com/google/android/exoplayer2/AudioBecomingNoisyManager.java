// Stand-in for ExoPlayer 2.12.1's AudioBecomingNoisyManager: while enabled, pauses the player when the headphones are
// pulled out.
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class AudioBecomingNoisyManager {
    private final Context context;
    private final BroadcastReceiver receiver;
    private boolean receiverRegistered;

    AudioBecomingNoisyManager(Context context, final SimpleExoPlayer player) {
        this.context = context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The player is paused straight from the receiver here; the library first posts
                // the event to the player's event handler.
                player.setPlayWhenReady(false);
            }
        };
    }

    /** setEnabled */
    public void a(boolean enabled) {
        if (enabled && !receiverRegistered) {
            context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            receiverRegistered = true;
        } else if (!enabled && receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }
}
