/*
 * A per-sound volume slider listener. Each change sets the volume of the player stored under
 * soundKey, records the progress in ForegroundService.volumeProgress, and restarts a 5000 ms wait
 * before the given callback runs.
 */
package quavoza.meditation.meditationmusic;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MeditationMainActivity activity;
    private final Runnable callback;
    private final String soundKey;

    VolumeSeekListener(MeditationMainActivity activity, String soundKey, Runnable runnable) {
        this.activity = activity;
        this.soundKey = soundKey;
        this.callback = runnable;
    }

    /**
     * As with the master slider, progress 0 maps to 0, 90 to 0.5 and 99 to 1, and progress must
     * stay below 100 to avoid log 0.
     */
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // logarithmic mapping of the 0..99 progress (the sliders' max) to a player volume of 0..1
        float volume = (float) (1.0 - (Math.log(100 - progressValue) / Math.log(100.0d)));
        MediaPlayer mediaPlayer = ForegroundService.players.get(this.soundKey);
        // Only a playing player is adjusted. The progress is still saved below even when the
        // player is missing or paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.setVolume(volume, volume);
        }
        ForegroundService.volumeProgress.put(this.soundKey, progressValue);
        // Clearing all callbacks on the shared handler restarts the wait on every move, so the
        // callback runs 5 s after the last change. This also drops anything else queued on that
        // handler.
        this.activity.handler.removeCallbacksAndMessages(null);
        this.activity.handler.postDelayed(this.callback, 5000);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
