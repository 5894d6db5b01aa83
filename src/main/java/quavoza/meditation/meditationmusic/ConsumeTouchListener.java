/*
 * A touch listener that returns true for every event, so the view it is attached to consumes all
 * touches and they go no further.
 */
package quavoza.meditation.meditationmusic;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final MeditationMainActivity activity;

    ConsumeTouchListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
