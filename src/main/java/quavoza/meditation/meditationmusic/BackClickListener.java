/*
 * Sends a click on the privacy policy screen's back image to the activity's onBackPressed, so it
 * acts like the system back key.
 */
package quavoza.meditation.meditationmusic;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MeditationPrivacyPolicyActivity activity;

    BackClickListener(MeditationPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
