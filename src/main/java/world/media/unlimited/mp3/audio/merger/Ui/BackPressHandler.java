/*
 * Gives any screen one static entry point to the activity's own back dispatch; it holds no state.
 */
package world.media.unlimited.mp3.audio.merger.Ui;

import androidx.activity.ComponentActivity;

/**
 * Default back handling of a screen, as AudioPreviewActivity's back does: the activity's back
 * dispatcher runs its callbacks, or the plain activity back when none is registered.
 */
public class BackPressHandler {

    public static void handle(ComponentActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
