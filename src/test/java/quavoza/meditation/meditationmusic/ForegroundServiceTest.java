/*
 * Robolectric tests of the playback notification that the foreground service posts once the main
 * screen plays two sounds, and of its Pause/Play and Stop buttons. setUp empties the static player
 * map, taps two tiles, then builds the service from the first intent the activity started and runs
 * it. press() takes the intent saved in one notification action's PendingIntent and feeds it to
 * the same service controller, standing in for the system. Players are checked in
 * ForegroundService.players, shared with the activity.
 */
package quavoza.meditation.meditationmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    MeditationMainActivity activity;
    ServiceController<ForegroundService> service;

    /** Two sounds play, and the service runs the start intent that the main screen sent. */
    @Before
    public void setUp() {
        // Lets Robolectric's MediaPlayer accept any data source, so the bundled assets can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // The map is static and outlives every test, so players left from an earlier test would
        // otherwise be counted.
        ForegroundService.players.clear();
        activity = Robolectric.buildActivity(MeditationMainActivity.class).setup().get();
        activity.findViewById(R.id.sound1).performClick();
        activity.findViewById(R.id.sound2).performClick();
        // The first queued intent is the start action sent by the first tap; the second tap's
        // intent stays queued.
        service = Robolectric.buildService(ForegroundService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
    }

    Notification notification() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** Runs the intent behind one of the notification's buttons, as the system would. */
    void press(int action) {
        // Index 0 is the Pause/Play button and 1 is Stop, as the notification test checks.
        service.withIntent(shadowOf(notification().actions[action].actionIntent).getSavedIntent()).startCommand(0, 2);
    }

    @Test
    public void startPutsUpThePlaybackNotification() {
        Notification notification = notification();
        assertEquals("Relax Melody", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Relax Melody", notification.tickerText.toString());
        assertEquals("Feeling Relaxed", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher, notification.icon);
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(MeditationMainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("Pause", notification.actions[0].title.toString());
        assertEquals("Stop", notification.actions[1].title.toString());
    }

    @Test
    public void pauseAndPlayReachEveryPlayerAndSwapTheButton() {
        press(0);
        // Pausing leaves the players in the map, only not playing.
        assertFalse(ForegroundService.players.get(MainScreenTest.BIRDS).isPlaying() || ForegroundService.players.get(MainScreenTest.CAMPFIRE).isPlaying());
        // The service started itself again after the pause; running that intent rebuilds the
        // notification with the button swapped to Play.
        service.withIntent(shadowOf(service.get()).getNextStartedService()).startCommand(0, 3);
        assertEquals("Play", notification().actions[0].title.toString());

        press(0);
        assertTrue(ForegroundService.players.get(MainScreenTest.BIRDS).isPlaying() && ForegroundService.players.get(MainScreenTest.CAMPFIRE).isPlaying());
        service.withIntent(shadowOf(service.get()).getNextStartedService()).startCommand(0, 4);
        assertEquals("Pause", notification().actions[0].title.toString());
    }

    @Test
    public void stopEndsTheServiceAndUnselectsTheMainScreen() {
        // A broadcast with another action must leave the main screen untouched.
        new StopBroadcastReceiver(activity).onReceive(activity, new Intent("another.action"));
        assertTrue(activity.findViewById(R.id.sound1).isSelected());
        MediaPlayer birds = ForegroundService.players.get(MainScreenTest.BIRDS);

        press(1);
        // END is the shadow state after release, so Stop released the player rather than pausing
        // it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birds).getState());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(ForegroundService.players.isEmpty());
        // The stop broadcast reaches the main screen only when the main looper runs, so the tiles
        // are checked after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.sound1).isSelected() || activity.findViewById(R.id.sound2).isSelected());
        assertTrue(activity.selectedSounds.isEmpty());
    }

    @Test
    public void stickyRestartWithoutIntentStopsTheService() {
        ForegroundService restarted = Robolectric.buildService(ForegroundService.class).create().get();
        // A restart with a null intent has nothing to act on, so the service must stop itself.
        restarted.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
