/*
 * A started service that shows an ongoing foreground notification with a Play or Pause button and
 * a Stop button. The players it controls live in public static maps, so they outlive any one
 * service instance and other classes can reach them. onStartCommand dispatches on the intent
 * action. Pause and Play flip playState, pause or start every player, and then send
 * startforeground back to this service so the notification is rebuilt with the opposite button.
 * Stop removes the notification, stops the service, broadcasts action.intent.stop and releases
 * every player.
 */
package quavoza.meditation.meditationmusic.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import quavoza.meditation.meditationmusic.MeditationMainActivity;
import quavoza.meditation.meditationmusic.R;

public class ForegroundService extends Service {
    public static String actionStop = "action.stop";
    public static String actionPause = "action.pause";
    public static String actionPlay = "action.play";
    public static String actionMain = "action.main";
    public static String startForegroundAction = "startforeground";
    public static String stopForegroundAction = "stopforeground";
    /**
     * Players are looked up by string key. This service pauses, starts and releases them, and
     * never adds any.
     */
    public static Map<String, MediaPlayer> players = new HashMap<String, MediaPlayer>();
    public static Map<String, Integer> volumeProgress = new HashMap<>();

    // 1 while playing, 0 while paused
    public int playState = 1;

    /**
     * Pauses and releases every player, then empties the map, so a later Play finds nothing to
     * resume.
     */
    public void stopAllPlayers(){
        // The loop only reads the map, and the map is cleared once after it, so the iteration
        // never sees a change. Null values are skipped.
        for (Iterator<Map.Entry<String, MediaPlayer>> it = players.entrySet().iterator(); it.hasNext(); ) {
            MediaPlayer player = players.get(it.next().getKey());
            if (player != null && player.isPlaying()) {
                player.pause();
            }
            if (player != null) {
                player.release();
            }
        }
        players.clear();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so only start intents drive it.
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // A new instance always starts in the playing state, so its first notification offers
        // Pause.
        playState = 1;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.i("ForegroundService", "In onDestroy");
    }

    @Override
    @SuppressWarnings("deprecation")
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent notificationIntent, stopIntent;
        if (intent == null) {
            // A sticky restart after the process was killed: its players are gone, so nothing is
            // left to run.
            stopSelf();
            return START_NOT_STICKY;
        }
        if (intent.getAction().equals(ForegroundService.startForegroundAction)) {
            Log.i("ForegroundService", "Received Start Foreground Intent ");
            notificationIntent = new Intent(this, MeditationMainActivity.class);
            notificationIntent.setAction(actionMain);
            // NEW_TASK is needed to launch an activity from a service context, and CLEAR_TASK
            // replaces any existing task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,0);

            Intent playIntent = new Intent(this, ForegroundService.class);
            int icon;
            String actionTitle;
            // The button offers the opposite of the current state: while playing it offers Pause,
            // and while paused it offers Play.
            if (playState == 1)
            {
                playIntent.setAction(actionPause);
                icon = android.R.drawable.ic_media_pause;
                actionTitle = "Pause";
            }
            else
            {
                playIntent.setAction(actionPlay);
                icon = android.R.drawable.ic_media_play;
                actionTitle = "Play";
            }
            // Both service PendingIntents use request code 0, but their actions differ, so the
            // system keeps them as separate intents.
            PendingIntent playPendingIntent = PendingIntent.getService(this, 0, playIntent, 0);

            stopIntent = new Intent(this, ForegroundService.class);
            stopIntent.setAction(actionStop);
            PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, 0);

            Bitmap launcherIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
            // Scaled to 128x128 without bilinear filtering.
            Bitmap largeIcon = Bitmap.createScaledBitmap(launcherIcon, 128, 128, false);

            Notification notification = new NotificationCompat.Builder(this)
                    .setContentTitle("Relax Melody")
                    .setTicker("Relax Melody")
                    .setContentText("Feeling Relaxed")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .addAction(icon, actionTitle, playPendingIntent)
                    .addAction( R.drawable.clear, "Stop", stopPendingIntent).build();
            // Later calls reuse id 10, so each one replaces the shown notification instead of
            // adding another.
            startForeground(10, notification);

        } else if (intent.getAction().equals(actionStop)) {
            Log.i("ForegroundService", "Clicked stop");
            // true removes the notification along with leaving the foreground state.
            stopForeground(true);
            stopSelf();

            final Intent stopBroadcast = new Intent();
            stopBroadcast.setAction("action.intent.stop");
            sendBroadcast(stopBroadcast);
            // Players are released only after the broadcast has been sent.
            stopAllPlayers();

        } else if (intent.getAction().equals(
                ForegroundService.stopForegroundAction)) {
            Log.i("ForegroundService", "Received Stop Foreground Intent");
            stopForeground(true);
            // Unlike actionStop, this path leaves the players and the map untouched.
            stopSelf();
        } else if (intent.getAction().equals(actionPause)) {
            // The state is set before the rebuild so the new notification offers Play.
            playState = 0;

            for (Iterator<Map.Entry<String, MediaPlayer>> it = players.entrySet().iterator(); it.hasNext(); ) {
                MediaPlayer player = players.get(it.next().getKey());
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
            }

            notificationIntent = new Intent(this, ForegroundService.class);
            notificationIntent.setAction(startForegroundAction);
            // This intent comes back through onStartCommand and takes the startforeground branch,
            // which rebuilds the notification from playState.
            startService(notificationIntent);


        }else if (intent.getAction().equals(actionPlay)) {
            playState = 1;
            for (Iterator<Map.Entry<String, MediaPlayer>> it = players.entrySet().iterator(); it.hasNext(); ) {
                MediaPlayer player = players.get(it.next().getKey());
                // Only players that are not already playing are started, so none is restarted
                // twice.
                if (player != null && !player.isPlaying()) {
                    player.start();
                }
            }

            notificationIntent = new Intent(this, ForegroundService.class);
            notificationIntent.setAction(startForegroundAction);
            startService(notificationIntent);


        }

        // With START_STICKY the system may restart the service with a null intent, which the check
        // at the top handles.
        return START_STICKY;
    }

}
