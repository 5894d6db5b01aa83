/*
 * Robolectric test that the manifest's launcher activity is the splash screen and that, after its
 * delay on the main looper, it starts the main screen and finishes.
 */
package quavoza.meditation.meditationmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenAndFinishes() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MeditationSplashActivity.class.getName(), launch.getComponent().getClassName());

        MeditationSplashActivity splash = Robolectric.buildActivity(MeditationSplashActivity.class, launch).setup().get();
        // Three seconds match the splash's 3000 ms delay exactly; idling for less would leave the
        // runnable pending and nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(MeditationMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash must finish so that back from the main screen does not return to it.
        assertTrue(splash.isFinishing());
    }
}
