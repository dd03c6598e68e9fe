package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioRenameActivity;

/**
 * Overrides t(int) with an empty body and discards the activity.
 */
public class RenameEmptyAd extends e.g.b.c.a.c_2 {
    public RenameEmptyAd(AudioRenameActivity activity) {
    }

    @Override
    public void t(int i) {
    }
}
