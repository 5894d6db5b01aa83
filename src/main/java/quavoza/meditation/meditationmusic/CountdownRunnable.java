package quavoza.meditation.meditationmusic;

import android.util.Log;

class CountdownRunnable implements Runnable {
    final MeditationTimerActivity activity;
    private final long stopTime;

    CountdownRunnable(MeditationTimerActivity activity, long stopTimerValue) {
        this.activity = activity;
        this.stopTime = stopTimerValue;
    }

    /**
     * Redraws the remaining time every second and reposts itself. refreshTimer and onPause stop it
     * by clearing the handler; at the end time it hands over to refreshTimer, which hides the views.
     */
    public void run() {
        if (this.stopTime - System.currentTimeMillis() < 0) {
            this.activity.refreshTimer();
            return;
        }
        Log.d("CountdownRunnable", (this.stopTime - System.currentTimeMillis()) + "  ---  " + this.stopTime);
        this.activity.timerText.setText("Music stop timer " + MeditationTimerActivity.formatDuration(this.stopTime - System.currentTimeMillis()));
        this.activity.handler.postDelayed(this, 1000);
    }
}
