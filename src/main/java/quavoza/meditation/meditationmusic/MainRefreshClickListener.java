package quavoza.meditation.meditationmusic;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
    final MeditationMainActivity activity;

    MainRefreshClickListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops all sounds through stopAll.
     */
    public void onClick(View view) {
        activity.stopAll();
    }
}
