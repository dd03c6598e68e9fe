// Stand-in for ExoPlayer 2.12.1's StreamVolumeManager: follows the music stream's volume through the system's volume
// broadcast until released.
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

public final class StreamVolumeManager {
    /** applicationContext */
    public final Context a;
    /** receiver */
    public final BroadcastReceiver e_4;
    /** released */
    public boolean i;
    public int volume;

    StreamVolumeManager(Context context) {
        this.a = context;
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        this.e_4 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The volume is only stored here; the library also tracks mute and tells its
                // listener of device volume changes.
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        };
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(e_4, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(e_4, filter);
        }
    }
}
