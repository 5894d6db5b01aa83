/*
 * Leaves the splash screen by starting the main activity and then finishing the splash activity,
 * so back navigation does not return to it.
 */
package quavoza.meditation.meditationmusic;

import android.content.Intent;

class MainStartRunnable implements Runnable {
    final MeditationSplashActivity activity;

    MainStartRunnable(MeditationSplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Intent startMain = new Intent(this.activity, MeditationMainActivity.class);
        this.activity.startActivity(startMain);
        this.activity.finish();
    }
}
