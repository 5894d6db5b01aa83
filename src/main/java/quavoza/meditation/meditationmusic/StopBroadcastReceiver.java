/*
 * A receiver bound to one main activity instance. It calls stopAll when an intent with the action
 * "action.intent.stop" arrives and ignores all other actions.
 */
package quavoza.meditation.meditationmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StopBroadcastReceiver extends BroadcastReceiver {
    final MeditationMainActivity activity;

    public StopBroadcastReceiver(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // equals is called on getAction, so every delivered intent must carry an action.
        if (intent.getAction().equals("action.intent.stop")) {
            this.activity.stopAll();
        }
    }
}
