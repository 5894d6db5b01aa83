/*
 * Starts a two-hour sleep timer. The alarm is set 120 minutes ahead, STOPTIMER gets now plus
 * 7200000 ms (120 × 60 × 1000), and refreshTimer then starts the countdown.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class TwoHourTimerClickListener implements View.OnClickListener {
    final MeditationTimerActivity activity;

    TwoHourTimerClickListener(MeditationTimerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.scheduleAlarm(activity, 120);
        SharedPreferences.Editor edit = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
        edit.putLong("STOPTIMER", System.currentTimeMillis() + 7200000);
        // commit finishes before refreshTimer reads the key, so the countdown uses the new end
        // time. A second tap replaces both the alarm and the end time.
        edit.commit();
        activity.refreshTimer();
    }
}
