/*
 * Launcher screen, held awake and fullscreen, that waits three seconds and then runs
 * MainStartRunnable.
 */
package quavoza.meditation.meditationmusic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

/**
 * Launcher screen. After a short delay MainStartRunnable opens the main screen.
 */
public class MeditationSplashActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // The Handler binds to the main looper, since onCreate runs there, so the runnable fires
        // after 3000 ms of main-thread time, as StartTest idles for.
        new Handler().postDelayed(new MainStartRunnable(this), 3000);
    }
}
