/*
 * Settings-screen click listener that opens this app's store page, built from the activity's
 * package name, through an ACTION_VIEW intent.
 */
package quavoza.meditation.meditationmusic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsClickListener implements View.OnClickListener {
    final MeditationSettingsActivity activity;

    RateUsClickListener(MeditationSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the app's own page in the store.
     */
    public void onClick(View view) {
        // SettingsTest expects the package name to be appended unchanged.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
    }
}
