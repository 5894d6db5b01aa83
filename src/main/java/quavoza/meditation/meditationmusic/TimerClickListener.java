/*
 * A click listener on the main screen that opens the sleep timer activity without finishing the
 * main screen.
 */
package quavoza.meditation.meditationmusic;

import android.content.Intent;
import android.view.View;

class TimerClickListener implements View.OnClickListener {
    final MeditationMainActivity activity;

    TimerClickListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MeditationTimerActivity.class));
    }
}
