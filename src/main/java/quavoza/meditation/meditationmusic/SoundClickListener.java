/*
 * Handles taps on the main screen's sound tiles, mapping each view id to one ogg file name. The
 * tile's selected state picks the action. An unselected tile starts its sound, blinks, joins the
 * activity's selectedSounds, opens the volume panel for that sound and marks play/pause as
 * playing. A selected tile stops its sound, stops blinking, leaves the list and hides the volume
 * panel.
 */
package quavoza.meditation.meditationmusic;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

class SoundClickListener implements View.OnClickListener {
    final MeditationMainActivity activity;

    SoundClickListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Views whose id is not one of sound1 to sound22 keep this initial value.
        String soundFile = "";

        // The same file name goes to both playSound and stopSound, so one tile starts and stops
        // the same sound.
        if(view.getId() == R.id.sound1){
            soundFile = "meditation_birds.ogg";
        }else if(view.getId() == R.id.sound2){
            soundFile = "meditation_campfire.ogg";
        }else if(view.getId() == R.id.sound3){
            soundFile = "meditation_cavern.ogg";
        }else if(view.getId() == R.id.sound4){
            soundFile = "meditation_fireworks.ogg";
        }else if(view.getId() == R.id.sound5){
            soundFile = "meditation_flute.ogg";
        }else if(view.getId() == R.id.sound6){
            soundFile = "meditation_frogs.ogg";
        }else if(view.getId() == R.id.sound7){
            soundFile = "meditation_greenary.ogg";
        }else if(view.getId() == R.id.sound8){
            soundFile = "meditation_monkchant.ogg";
        }else if(view.getId() == R.id.sound9){
            soundFile = "meditation_natureanimal.ogg";
        }else  if(view.getId() == R.id.sound10){
            soundFile = "meditation_night.ogg";
        }else  if(view.getId() == R.id.sound11){
            soundFile = "meditation_ocean.ogg";
        }else  if(view.getId() == R.id.sound12){
            soundFile = "meditation_rain.ogg";
        }else  if(view.getId() == R.id.sound13){
            soundFile = "meditation_rainy.ogg";
        }else  if(view.getId() == R.id.sound14){
            soundFile = "meditation_river.ogg";
        }else if(view.getId() == R.id.sound15){
            soundFile = "meditation_seawaves.ogg";
        } else if(view.getId() == R.id.sound16){
            soundFile = "meditation_storm.ogg";
        }else if(view.getId() == R.id.sound17){
            soundFile = "meditation_sunrisebirds.ogg";
        }else if(view.getId() == R.id.sound18){
            soundFile = "meditation_thunder.ogg";
        } else if(view.getId() == R.id.sound19){
            soundFile = "meditation_treewind.ogg";
        }else if(view.getId() == R.id.sound20){
            soundFile = "meditation_waterfall.ogg";   
        }else if(view.getId() == R.id.sound21){
            soundFile = "meditation_wind.ogg";
        } else if(view.getId() == R.id.sound22){
            soundFile = "meditation_windchimes.ogg";
        }

        // The tile's selected flag is the only record of whether its sound is on, and it flips on
        // each tap.
        if (!view.isSelected()) {
            activity.playSound(soundFile);
            view.setSelected(true);
            // The blink animation stays on the view until clearAnimation runs on the next tap.
            view.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.star_blinking));
            // These casts require each tile to be a TextView. Its text becomes the label for the
            // volume panel.
            activity.selectedSounds.add((TextView)view);
            activity.showVolumeControl(soundFile, view, ((TextView)view).getText().toString());
            // Starting any sound marks the shared play/pause button as playing.
            activity.playPauseButton.setSelected(true);
            return;
        }

        activity.stopSound(soundFile);
        view.setSelected(false);
        view.clearAnimation();
        // Removal depends on this same view object having been added on the earlier tap.
        activity.selectedSounds.remove(view);
        // The volume panel is hidden no matter which sound it was showing.
        activity.volumeLayout.setVisibility(View.GONE);
    }
}
