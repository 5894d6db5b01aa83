/*
 * Clears the sleep timer by writing 0 to STOPTIMER, then cancels the pending alarm. refreshTimer
 * treats 0 as expired and hides the countdown.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class StopTimerClickListener implements View.OnClickListener {
    final MeditationTimerActivity activity;

    StopTimerClickListener(MeditationTimerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SharedPreferences.Editor edit = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
        edit.putLong("STOPTIMER", 0);
        edit.commit();
        // commit is synchronous, so refreshTimer already reads the 0 written above.
        activity.refreshTimer();
        activity.cancelAlarm(activity);
    }
}
