/*
 * A master volume slider listener. Each progress change becomes one volume, which is stored on the
 * activity, applied to every player in ForegroundService.players and saved under the "volume"
 * preference.
 */
package quavoza.meditation.meditationmusic;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.SeekBar;

import java.util.Map;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

class MasterVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MeditationMainActivity activity;
    int progress;

    MasterVolumeSeekListener(MeditationMainActivity activity) {
        this.activity = activity;
        this.progress = 0;
    }

    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Example: progress 0 gives 1 - log 100 / log 100 = 0, progress 90 gives 1 - log 10 / log
        // 100 = 0.5, and progress 99 gives 1. Progress must stay below 100, because log 0 is
        // negative infinity.
        this.progress = progressValue;
        // logarithmic mapping of the 0..99 progress (the sliders' max) to a player volume of 0..1
        activity.volume = (float) (1.0 - (Math.log(100 - this.progress) / Math.log(100.0d)));
        // Every player gets the same volume on its left and right channels.
        for (Map.Entry<String, MediaPlayer> entry : ForegroundService.players.entrySet()) {
            ForegroundService.players.get(entry.getKey()).setVolume(activity.volume, activity.volume);
        }
        // commit writes synchronously on every change, so the saved value is the last progress
        // seen.
        SharedPreferences.Editor edit = activity.preferences.edit();
        edit.putInt("volume", this.progress);
        edit.commit();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
