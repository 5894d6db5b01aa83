/*
 * Settings-screen click listener that opens the store's search for the publisher through an
 * ACTION_VIEW intent started from the held settings activity.
 */
package quavoza.meditation.meditationmusic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final MeditationSettingsActivity activity;

    MoreAppsClickListener(MeditationSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the publisher's listing in the store.
     */
    public void onClick(View view) {
        // The market scheme is handed to whatever app on the device handles it.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Quavoza")));
    }
}
