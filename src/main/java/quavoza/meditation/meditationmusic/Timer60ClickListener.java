/*
 * Handles a click by passing 60 to the activity's scheduleAlarm, storing an end time under the
 * STOPTIMER preference key, and then calling the activity's refreshTimer.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class Timer60ClickListener implements View.OnClickListener {
    final MeditationTimerActivity activity;

    Timer60ClickListener(MeditationTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.scheduleAlarm(this.activity, 60);
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(this.activity.getPackageName(), Context.MODE_PRIVATE).edit();
        // 3600000 ms is 60 minutes, so a click at time T ms stores T + 3600000.
        edit.putLong("STOPTIMER", System.currentTimeMillis() + 3600000);
        // commit writes synchronously, so the new end time is saved before refreshTimer runs.
        edit.commit();
        this.activity.refreshTimer();
    }
}
