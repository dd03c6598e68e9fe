package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioArrangeActivity;

/**
 * Implements h.a.a.b with no members and discards the activity.
 */
public class ArrangeCallbackStubAlt implements h.a.a.b {
    public ArrangeCallbackStubAlt(AudioArrangeActivity activity) {
    }
}
