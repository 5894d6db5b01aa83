/*
 * Robolectric tests of the main screen acting on the static player map: tile taps start and stop
 * looping sounds, the panel and master sliders set volumes, play/pause and stop-all reach every
 * player, and the overlay, sparkles and scroll tracking run on the main looper. setUp empties both
 * static maps before building the activity, because they outlive each activity and test. Volumes
 * are read from the shadow player, and service requests as started-service intents in the order
 * they were sent.
 */
package quavoza.meditation.meditationmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Asset files behind the first two tiles, sound1 and sound2; the other test classes reuse
     * these names.
     */
    static final String BIRDS = "meditation_birds.ogg";
    static final String CAMPFIRE = "meditation_campfire.ogg";
    ActivityController<MeditationMainActivity> controller;
    MeditationMainActivity activity;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        ForegroundService.players.clear();
        ForegroundService.volumeProgress.clear();
        controller = Robolectric.buildActivity(MeditationMainActivity.class).setup();
        activity = controller.get();
    }

    static float volumeOf(String file) {
        // playSound gives both channels the same value, so the left one stands for both.
        return shadowOf(ForegroundService.players.get(file)).getLeftVolume();
    }

    String nextServiceAction() {
        return shadowOf(activity).getNextStartedService().getAction();
    }

    @Test
    public void tilesPlayTogetherAndStopOneByOne() {
        View birds = activity.findViewById(R.id.sound1);
        birds.performClick();
        activity.findViewById(R.id.sound2).performClick();

        MediaPlayer birdsPlayer = ForegroundService.players.get(BIRDS);
        assertTrue(birdsPlayer.isPlaying() && birdsPlayer.isLooping());
        assertTrue(ForegroundService.players.get(CAMPFIRE).isPlaying());
        // A new player starts at activity.volume, the value the master slider's listener derived.
        assertEquals(activity.volume, volumeOf(BIRDS), 0.0001f);
        assertTrue(birds.isSelected());
        assertNotNull(birds.getAnimation());
        // The panel follows the last tapped tile, here the second.
        assertEquals("Campfire", ((TextView) activity.findViewById(R.id.volumeLabel)).getText().toString());
        assertEquals(View.VISIBLE, activity.volumeLayout.getVisibility());
        assertTrue(activity.playPauseButton.isSelected());
        // Each tap sends its own start action, so two taps queue two.
        assertEquals(ForegroundService.startForegroundAction, nextServiceAction());
        assertEquals(ForegroundService.startForegroundAction, nextServiceAction());

        // A second tap on a playing tile stops and releases its player, clears its animation and
        // hides the panel.
        birds.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birdsPlayer).getState());
        assertFalse(ForegroundService.players.containsKey(BIRDS));
        assertFalse(birds.isSelected());
        assertNull(birds.getAnimation());
        assertEquals(View.GONE, activity.volumeLayout.getVisibility());
        // The second sound still plays, so stopSound sends nothing.
        assertNull(shadowOf(activity).getNextStartedService());

        activity.findViewById(R.id.sound2).performClick();
        // Stopping the last player empties the map, and only then does the stop action go out.
        assertEquals(ForegroundService.stopForegroundAction, nextServiceAction());
    }

    @Test
    public void panelSliderSetsOneSoundAndHidesAfterFiveSeconds() {
        activity.findViewById(R.id.sound1).performClick();
        View campfire = activity.findViewById(R.id.sound2);
        campfire.performClick();
        SeekBar panel = activity.findViewById(R.id.volumeSeek);
        // With no saved level for this sound the panel opens at the master's default of 80.
        assertEquals(80, panel.getProgress());

        panel.setProgress(50);
        // The curve is 1 - ln(100 - progress) / ln(100): progress 50 gives 1 - 3.912 / 4.605 ≈
        // 0.150, while the other sound keeps the master volume.
        assertEquals(1 - Math.log(50) / Math.log(100), volumeOf(CAMPFIRE), 0.0001);
        assertEquals(activity.volume, volumeOf(BIRDS), 0.0001f);
        assertEquals(View.VISIBLE, activity.volumeLayout.getVisibility());
        // Five seconds of main-looper time run the hide runnable that showVolumeControl posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.volumeLayout.getVisibility());

        // The first tap stops the sound, the second plays it again and reopens the panel.
        campfire.performClick();
        campfire.performClick();
        // The panel now opens at the stored 50 for this sound, not at the master's 80.
        assertEquals(50, panel.getProgress());
    }

    @Test
    public void masterSliderSetsEveryPlayerAndIsRestored() {
        activity.findViewById(R.id.sound1).performClick();
        activity.findViewById(R.id.sound2).performClick();
        ((SeekBar) activity.findViewById(R.id.masterVolume)).setProgress(90);

        // Progress 90 gives 1 - ln 10 / ln 100 = 1 - 0.5 = 0.5 for every playing player.
        float expected = (float) (1 - Math.log(10) / Math.log(100));
        assertEquals(expected, volumeOf(BIRDS), 0.0001f);
        assertEquals(expected, volumeOf(CAMPFIRE), 0.0001f);
        // A fresh activity restores 90 from shared preferences, and its listener recomputes volume
        // from it.
        MeditationMainActivity reopened = Robolectric.buildActivity(MeditationMainActivity.class).setup().get();
        assertEquals(90, ((SeekBar) reopened.findViewById(R.id.masterVolume)).getProgress());
        assertEquals(expected, reopened.volume, 0.0001f);
    }

    @Test
    public void playPausePausesAndResumesEverySound() {
        activity.findViewById(R.id.sound1).performClick();
        activity.findViewById(R.id.sound2).performClick();

        activity.playPauseButton.performClick();
        assertFalse(ForegroundService.players.get(BIRDS).isPlaying() || ForegroundService.players.get(CAMPFIRE).isPlaying());
        // The button's selected state tracks playing, so it clears on pause.
        assertFalse(activity.playPauseButton.isSelected());
        activity.playPauseButton.performClick();
        assertTrue(ForegroundService.players.get(BIRDS).isPlaying() && ForegroundService.players.get(CAMPFIRE).isPlaying());
    }

    @Test
    public void stopAllStopsEverySound() {
        View birds = activity.findViewById(R.id.sound1);
        birds.performClick();
        activity.findViewById(R.id.sound2).performClick();
        MediaPlayer birdsPlayer = ForegroundService.players.get(BIRDS);
        // Drops the two taps' start intents so the next intent read is the one sent by stop-all.
        shadowOf(activity).clearStartedServices();

        activity.findViewById(R.id.stopAll).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birdsPlayer).getState());
        assertTrue(ForegroundService.players.isEmpty() && activity.selectedSounds.isEmpty());
        assertFalse(birds.isSelected() || activity.playPauseButton.isSelected());
        assertEquals(View.GONE, activity.volumeLayout.getVisibility());
        assertEquals(ForegroundService.stopForegroundAction, nextServiceAction());
    }

    @Test
    public void backgroundOverlayFadesSunSparklesRenewAndFollowTheList() {
        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        // The overlay's touch listener consumes the touch, so dispatchTouchEvent returns true.
        assertTrue(activity.animatedView.dispatchTouchEvent(touch));
        // Five seconds let the fade-out end, hiding the overlay, and let the first sparkles,
        // posted 100 ms apart, appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.animatedView.getVisibility());
        assertTrue(activity.sunLayout.getChildCount() > 0);

        View firstSparkle = activity.sunLayout.getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(activity.sunLayout.getChildCount() > 0);
        // A later refresh runs periodicUpdate, which removes every sparkle before a new batch, so
        // the first one is gone.
        assertEquals(-1, activity.sunLayout.indexOfChild(firstSparkle));

        activity.findViewById(R.id.scrollView).scrollTo(100, 0);
        // onScrolled moves the sun layer against the scroll: scrolling 100 px right puts it at x =
        // -100.
        assertEquals(-100f, activity.sunLayout.getX(), 0f);

        View lastSparkle = activity.sunLayout.getChildAt(0);
        // onDestroy removes the pending refresh, so no new batch clears the layer and the last
        // sparkle stays.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue(activity.sunLayout.indexOfChild(lastSparkle) >= 0);
    }
}
