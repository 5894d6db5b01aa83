/*
 * Starts a twenty-minute sleep timer. The alarm is set 20 minutes ahead, STOPTIMER gets now plus
 * 1200000 ms (20 × 60 × 1000), and refreshTimer then starts the countdown.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class TwentyMinuteTimerClickListener implements View.OnClickListener {
    final MeditationTimerActivity activity;

    TwentyMinuteTimerClickListener(MeditationTimerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.scheduleAlarm(activity, 20);
        SharedPreferences.Editor edit = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
        edit.putLong("STOPTIMER", System.currentTimeMillis() + 1200000);
        // commit finishes before refreshTimer reads the key, so the countdown uses the new end
        // time. A second tap replaces both the alarm and the end time.
        edit.commit();
        activity.refreshTimer();
    }
}
