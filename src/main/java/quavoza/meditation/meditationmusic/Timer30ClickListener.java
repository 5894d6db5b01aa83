/*
 * Handles a click by passing 30 to the activity's scheduleAlarm, storing an end time under the
 * STOPTIMER preference key, and then calling the activity's refreshTimer.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class Timer30ClickListener implements View.OnClickListener {
    final MeditationTimerActivity activity;

    Timer30ClickListener(MeditationTimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.scheduleAlarm(this.activity, 30);
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(this.activity.getPackageName(), Context.MODE_PRIVATE).edit();
        // 1800000 ms is 30 minutes, so a click at time T ms stores T + 1800000.
        edit.putLong("STOPTIMER", System.currentTimeMillis() + 1800000);
        // commit writes synchronously, so the new end time is saved before refreshTimer runs.
        edit.commit();
        this.activity.refreshTimer();
    }
}
