/*
 * A runnable that sets the main screen's volume panel to GONE, taking it out of the layout,
 * whenever it is run.
 */
package quavoza.meditation.meditationmusic;

import android.view.View;

class HideViewRunnable implements Runnable {
    final MeditationMainActivity activity;

    HideViewRunnable(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.volumeLayout.setVisibility(View.GONE);
    }
}
