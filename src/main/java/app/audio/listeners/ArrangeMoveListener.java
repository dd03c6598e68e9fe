/*
 * Gives the arrange screen an object of type h.a.a.a that holds no state, so every instance
 * behaves the same.
 */
package app.audio.listeners;

import world.media.unlimited.mp3.audio.merger.Ui.AudioArrangeActivity;

/**
 * Implements h.a.a.a with no members and discards the activity.
 */
public class ArrangeMoveListener implements h.a.a.a {
    public ArrangeMoveListener(AudioArrangeActivity activity) {
    }
}
