package quavoza.meditation.meditationmusic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * The stop timer has ended: the service's Stop action stops the music and tells the main
     * screen through its "action.intent.stop" broadcast.
     */
    public void onReceive(Context context, Intent intent) {
        Intent stopIntent = new Intent(context, ForegroundService.class);
        stopIntent.setAction(ForegroundService.actionStop);
        context.startService(stopIntent);
    }
}
