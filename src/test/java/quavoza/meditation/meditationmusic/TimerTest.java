/*
 * Robolectric tests of the stop-timer screen, opened from the main screen's timer button. Each
 * option schedules one alarm and stores its end time under STOPTIMER in the app's shared
 * preferences; the countdown shows the time left and hides when canceled or past its end. A fired
 * alarm reaches the foreground service, which stops the music and clears the main screen. The app
 * reads the wall clock, so end times are checked within 2 s and the first tick may show a second
 * less.
 */
package quavoza.meditation.meditationmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    ActivityController<MeditationTimerActivity> controller;
    MeditationTimerActivity activity;
    ShadowAlarmManager alarms;
    SharedPreferences preferences;

    /** The timer screen is opened from the main screen's timer button. */
    @Before
    public void setUp() {
        MeditationMainActivity main = Robolectric.buildActivity(MeditationMainActivity.class).setup().get();
        main.findViewById(R.id.timerButton).performClick();
        controller = Robolectric.buildActivity(MeditationTimerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    @Test
    public void eachOptionSetsAnAlarmAndCountsDown() {
        // The five options map in order to 10, 20, 30, 60 and 120 minutes.
        int[] options = {R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4, R.id.textview5};
        int[] minutes = {10, 20, 30, 60, 120};
        for (int i = 0; i < options.length; i++) {
            long now = System.currentTimeMillis();
            activity.findViewById(options[i]).performClick();
            long end = now + minutes[i] * 60000L;
            // Exactly one alarm stays scheduled after each click, so a new choice replaces the
            // previous one.
            assertEquals(1, alarms.getScheduledAlarms().size());
            assertEquals(end, alarms.getScheduledAlarms().get(0).triggerAtTime, 2000);
            assertEquals(end, preferences.getLong("STOPTIMER", 0), 2000);
            // Idling runs the first countdown tick, which fills timerText.
            shadowOf(Looper.getMainLooper()).idle();
            // the first tick shows the whole span, or a second less where the clock has moved on
            String shown = activity.timerText.getText().toString();
            assertTrue(shown, shown.equals("Music stop timer " + MeditationTimerActivity.formatDuration(minutes[i] * 60000L))
                    || shown.equals("Music stop timer " + MeditationTimerActivity.formatDuration(minutes[i] * 60000L - 1000)));
            assertEquals(View.VISIBLE, activity.stopTimerView.getVisibility());
        }
    }

    @Test
    public void cancelHidesTheCountdownAndRemovesTheAlarm() {
        activity.findViewById(R.id.textview3).performClick();
        activity.stopTimerView.performClick();
        // Cancel writes 0 rather than removing the key, as the -1 default would show otherwise.
        assertEquals(0, preferences.getLong("STOPTIMER", -1));
        assertEquals(View.INVISIBLE, activity.timerText.getVisibility());
        assertEquals(View.INVISIBLE, activity.stopTimerView.getVisibility());
        // The alarm is canceled along with the countdown.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void reopeningResumesFromTheStoredEnd() {
        activity.findViewById(R.id.textview4).performClick();
        controller.pause().stop();
        // 3725500 ms is 1 h 2 min 5.5 s; the shown 01:02:05 keeps whole seconds only.
        preferences.edit().putLong("STOPTIMER", System.currentTimeMillis() + 3725500).commit();
        // Restarting rereads STOPTIMER, so the edited end replaces the one the option set.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music stop timer 01:02:05", activity.timerText.getText().toString());

        // An end already past hides the countdown as soon as the screen resumes.
        preferences.edit().putLong("STOPTIMER", System.currentTimeMillis() - 1000).commit();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, activity.timerText.getVisibility());
        assertEquals(View.INVISIBLE, activity.stopTimerView.getVisibility());
    }

    @Test
    public void countdownHidesAtTheEnd() throws InterruptedException {
        // the app reads the wall clock, which Robolectric's looper doesn't move
        preferences.edit().putLong("STOPTIMER", System.currentTimeMillis() + 500).commit();
        controller.pause().resume();
        // The real sleep moves the wall clock past the end; idling then runs the tick that notices
        // it.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, activity.timerText.getVisibility());
        assertEquals(View.INVISIBLE, activity.stopTimerView.getVisibility());
    }

    @Test
    public void firedAlarmStopsTheMusic() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        MeditationMainActivity main = Robolectric.buildActivity(MeditationMainActivity.class).setup().get();
        main.findViewById(R.id.sound1).performClick();
        MediaPlayer player = ForegroundService.players.get(MainScreenTest.BIRDS);
        activity.findViewById(R.id.textview1).performClick();
        // Drops earlier start intents so the next one read is the one the alarm causes.
        shadowOf(activity.getApplication()).clearStartedServices();

        // Sending the alarm's PendingIntent reaches AlarmReceiver once the looper runs, and it
        // starts the service with the Stop action.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The service runs the Stop intent; its stop broadcast reaches the main screen on the next
        // idle, clearing the tile.
        Robolectric.buildService(ForegroundService.class, shadowOf(activity.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        assertFalse(main.findViewById(R.id.sound1).isSelected());
    }

    @Test
    public void formatDurationWrapsHoursAndPadsEachField() {
        // 3725000 ms is 1 h 2 min 5 s.
        assertEquals("01:02:05", MeditationTimerActivity.formatDuration(3725000));
        // 999 ms is under a second, so it truncates to zero.
        assertEquals("00:00:00", MeditationTimerActivity.formatDuration(999));
        // 25 h shows as 01:00:00: hours wrap modulo 24.
        assertEquals("01:00:00", MeditationTimerActivity.formatDuration(25 * 3600000L));
        // One millisecond under 24 h is the largest value before the wrap.
        assertEquals("23:59:59", MeditationTimerActivity.formatDuration(24 * 3600000L - 1));
        // A negative number comes back without padding.
        assertEquals("-5", MeditationTimerActivity.twoDigitString(-5));
    }
}
