/*
 * Extends a with an empty a() override and ignores the rename activity argument.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioRenameActivity;

public class RenameAdCallback extends e.g.b.c.a.r.a {
    public RenameAdCallback(AudioRenameActivity activity) {
    }

    @Override
    public void a() {
    }
}
