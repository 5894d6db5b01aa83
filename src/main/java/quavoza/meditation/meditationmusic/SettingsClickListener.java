/*
 * A click listener on the main screen that starts the settings activity without finishing the main
 * screen.
 */
package quavoza.meditation.meditationmusic;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MeditationMainActivity activity;

    SettingsClickListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MeditationSettingsActivity.class));
    }
}
