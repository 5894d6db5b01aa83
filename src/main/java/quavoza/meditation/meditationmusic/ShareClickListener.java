/*
 * Settings-screen click listener that sends the app's store link as plain text, letting the user
 * pick the receiving app in a system chooser.
 */
package quavoza.meditation.meditationmusic;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final MeditationSettingsActivity activity;

    ShareClickListener(MeditationSettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares the app's store link as plain text through a chooser.
     */
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        // The chooser wraps the send intent in its EXTRA_INTENT, which is where SettingsTest reads
        // it back.
        this.activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
