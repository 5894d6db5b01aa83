/*
 * A sleep-timer screen. Each duration button schedules a one-shot alarm that broadcasts to
 * AlarmReceiver and stores the end time in epoch milliseconds under "STOPTIMER" in the preferences
 * named after the package. refreshTimer reads that value, shows or hides the countdown views, and
 * posts a CountdownRunnable on the handler, which redraws the remaining time every second. The
 * stop view writes 0 and cancels the alarm through an equal PendingIntent. onPause clears the
 * handler and onResume calls refreshTimer, so the countdown runs only while the screen is visible.
 */
package quavoza.meditation.meditationmusic;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class MeditationTimerActivity extends Activity {
    /**
     * CountdownRunnable reposts itself on this same handler, so clearing its callbacks stops the
     * countdown.
     */
    Handler handler = new Handler();
    TextView stopTimerView;
    TextView timerText;

    /**
     * Formats a millisecond span as hh:mm:ss, with hours wrapping at 24. For example, 3725000 ms
     * gives 01:02:05, and 90061000 ms (25 h 1 min 1 s) gives 01:01:01.
     */
    public static String formatDuration(long millis) {
        // Integer division drops the part below one second, so 1999 ms shows as 00:00:01.
        long totalSeconds = millis / 1000;
        long minutes = (totalSeconds / 60) % 60;

        return twoDigitString(((totalSeconds / 60) / 60) % 24) + ":" + twoDigitString(minutes) + ":" + twoDigitString(totalSeconds % 60);
    }

    /**
     * Pads by string length. So 5 becomes 05, while 12 and 120 stay as they are, and -5 is already
     * two characters long and is not padded.
     */
    public static String twoDigitString(long number) {
        if (String.valueOf(number).length() < 2) {
            return "0" + number;
        }
        return number + "";
    }

    /**
     * Starts by removing any pending countdown, so only one CountdownRunnable is queued at a time.
     * It then decides from the stored end time.
     */
    public void refreshTimer() {
        this.handler.removeCallbacksAndMessages(null);
        // A missing key reads as 0, the same value the stop view writes. Because 0 is before the
        // current time, both cases mean that no timer is running.
        long stopTimerValue = getSharedPreferences(getPackageName(), MODE_PRIVATE).getLong("STOPTIMER", 0);
        if (stopTimerValue - System.currentTimeMillis() < 0) {
            // INVISIBLE hides the views but keeps their layout space.
            this.timerText.setVisibility(View.INVISIBLE);
            this.stopTimerView.setVisibility(View.INVISIBLE);
            return;
        }
        this.timerText.setVisibility(View.VISIBLE);
        this.stopTimerView.setVisibility(View.VISIBLE);
        // A delay of 0 draws the first value on the next looper pass instead of a second later.
        this.handler.postDelayed(new CountdownRunnable(this, stopTimerValue), 0);
    }

    public void cancelAlarm(Context context) {
        // Builds a PendingIntent with the same request code 0 and target as the one in
        // scheduleAlarm, which is how AlarmManager.cancel finds the alarm to remove.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
    }


    public void scheduleAlarm(Context context, int minutes) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        int intentId = 0;
        // With request code 0 and flags 0, every call gets an equal PendingIntent.
        // AlarmManager.set then replaces any earlier alarm, so at most one timer is pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                intentId,
                new Intent(context, AlarmReceiver.class),
                0);

        Calendar calendar = Calendar.getInstance();
        // The alarm goes off at the current wall-clock time plus the given minutes. The click
        // listeners store the same span in STOPTIMER.
        calendar.add(Calendar.MINUTE, minutes);

        // RTC_WAKEUP wakes the device at that wall-clock time to deliver the broadcast.
        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                pendingIntent);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_timer);

        try {
            AdRequest request = new AdRequest.Builder().build();
            ((AdView) findViewById(R.id.adView)).loadAd(request);

        } catch (Exception e) {
        }
        TextView textView1 = (TextView) findViewById(R.id.textview1);
        TextView textView2 = (TextView) findViewById(R.id.textview2);
        TextView textView3 = (TextView) findViewById(R.id.textview3);
        TextView textView4 = (TextView) findViewById(R.id.textview4);
        TextView textView5 = (TextView) findViewById(R.id.textview5);
        this.stopTimerView = (TextView) findViewById(R.id.stopTimer);
        this.timerText = (TextView) findViewById(R.id.timer);

        // Each row gets its own duration listener. Each of these listeners schedules the alarm,
        // stores the end time and calls refreshTimer.
        textView1.setOnClickListener(new TenMinuteTimerClickListener(this));
        textView2.setOnClickListener(new TwentyMinuteTimerClickListener(this));
        textView3.setOnClickListener(new Timer30ClickListener(this));
        textView4.setOnClickListener(new Timer60ClickListener(this));
        textView5.setOnClickListener(new TwoHourTimerClickListener(this));

        this.stopTimerView.setOnClickListener(new StopTimerClickListener(this));
    }

    /**
     * Removes the queued countdown so it stops updating views while the screen is hidden. The
     * alarm is not affected.
     */
    protected void onPause() {
        super.onPause();
        this.handler.removeCallbacksAndMessages(null);
    }

    protected void onResume() {
        super.onResume();
        // Rebuilds the countdown from the stored end time. This also hides the views if the timer
        // ran out while the screen was paused.
        refreshTimer();
    }

}
