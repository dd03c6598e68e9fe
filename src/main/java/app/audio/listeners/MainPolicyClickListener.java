/*
 * Opens the policy screen: each click starts PolicyActivity through an explicit intent from the
 * held MainActivity, ignoring which view was clicked.
 */
package app.audio.listeners;

import android.content.Intent;
import android.view.View;

import world.media.unlimited.mp3.audio.merger.Ui.MainActivity;
import world.media.unlimited.mp3.audio.merger.Ui.PolicyActivity;

public class MainPolicyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainPolicyClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PolicyActivity.class));

    }
}
