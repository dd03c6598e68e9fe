/*
 * Gives the arrange screen an object of type h.a.a.b that holds no state, so every instance
 * behaves the same.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioArrangeActivity;

/**
 * Implements h.a.a.b with no members and discards the activity.
 */
public class ArrangeSwipeListener implements h.a.a.b {
    public ArrangeSwipeListener(AudioArrangeActivity activity) {
    }
}
