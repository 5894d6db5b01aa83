package quavoza.meditation.meditationmusic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as the README says: the activity that the manifest marks
 * MAIN/LAUNCHER, then the screen it hands over to, whose sound labels and master volume it prints.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // The host's part: Robolectric's MediaPlayer plays any data source.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = start(shadowOf(splash).getNextStartedActivity());

        System.out.println("Screen: " + main.getClass().getSimpleName());
        ViewGroup tiles = (ViewGroup) main.findViewById(R.id.sound1).getParent();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            System.out.println("Sound " + (i + 1) + ": " + ((TextView) tiles.getChildAt(i)).getText());
        }
        SeekBar master = main.findViewById(R.id.masterVolume);
        System.out.println("Master volume: " + master.getProgress() + " of " + master.getMax());
    }
}
