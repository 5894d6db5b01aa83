/*
 * A click listener on the settings screen that opens the privacy policy activity, using an Intent
 * built from the application context.
 */
package quavoza.meditation.meditationmusic;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final MeditationSettingsActivity activity;

    PrivacyPolicyClickListener(MeditationSettingsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MeditationPrivacyPolicyActivity.class));
    }
}
