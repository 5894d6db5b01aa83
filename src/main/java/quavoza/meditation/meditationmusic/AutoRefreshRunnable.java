package quavoza.meditation.meditationmusic;

import android.os.Handler;

class AutoRefreshRunnable implements Runnable {
    final MeditationMainActivity activity;

    AutoRefreshRunnable(MeditationMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls periodicUpdate, then reposts itself every 8000 ms with no stop condition.
     */
    public void run() {
        this.activity.periodicUpdate();
        new Handler().postDelayed(this, 8000);
    }
}
