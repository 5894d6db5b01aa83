/*
 * Toggles all ForegroundService players together, using the selected state of the activity's
 * play/pause button as the record of whether sound is playing. When the button is selected, a
 * click clears it and pauses each player that is playing. Otherwise the click selects the button
 * and starts each player that is not playing.
 */
package quavoza.meditation.meditationmusic;

import android.media.MediaPlayer;
import android.view.View;

import java.util.Map;

import quavoza.meditation.meditationmusic.utils.ForegroundService;

class PlayPauseClickListener implements View.OnClickListener {
    final MeditationMainActivity activity;

    PlayPauseClickListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MediaPlayer mediaPlayer;
        if (this.activity.playPauseButton.isSelected()) {
            this.activity.playPauseButton.setSelected(false);
            for (Map.Entry<String, MediaPlayer> entry : ForegroundService.players.entrySet()) {
                mediaPlayer = ForegroundService.players.get(entry.getKey());
                // The null and isPlaying checks skip missing entries and players that are already
                // paused.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
            // Returning here keeps the start loop below from running after a pause.
            return;
        }
        this.activity.playPauseButton.setSelected(true);
        for (Map.Entry<String, MediaPlayer> entry : ForegroundService.players.entrySet()) {
            mediaPlayer = ForegroundService.players.get(entry.getKey());
            // Only players that are stopped are started, so sounds that are already playing are
            // not touched.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }
    }
}
