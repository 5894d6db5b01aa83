/*
 * Starts a ten-minute sleep timer. The alarm is set 10 minutes ahead, STOPTIMER gets now plus
 * 600000 ms (10 × 60 × 1000), and refreshTimer then starts the countdown.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class TenMinuteTimerClickListener implements View.OnClickListener {
    final MeditationTimerActivity activity;

    TenMinuteTimerClickListener(MeditationTimerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.scheduleAlarm(activity, 10);
        SharedPreferences.Editor edit = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
        edit.putLong("STOPTIMER", System.currentTimeMillis() + 600000);
        // commit finishes before refreshTimer reads the key, so the countdown uses the new end
        // time. A second tap replaces both the alarm and the end time.
        edit.commit();
        activity.refreshTimer();
    }
}
