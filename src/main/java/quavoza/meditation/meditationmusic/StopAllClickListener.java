/*
 * Stop-all button listener for the main screen, handing the click straight to the activity's
 * stopAll.
 */
package quavoza.meditation.meditationmusic;

import android.view.View;

class StopAllClickListener implements View.OnClickListener {
    final MeditationMainActivity activity;

    StopAllClickListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops all sounds through stopAll.
     */
    public void onClick(View view) {
        activity.stopAll();
    }
}
