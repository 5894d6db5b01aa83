/*
 * An animation listener that acts only when an animation ends. It then sets the main screen's
 * animatedView to GONE, so the view is taken out of the layout.
 */
package quavoza.meditation.meditationmusic;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final MeditationMainActivity activity;

    HideAnimationListener(MeditationMainActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {

    }

    /**
     * GONE, unlike INVISIBLE, also frees the space the view held.
     */
    public void onAnimationEnd(Animation animation) {
        activity.animatedView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {

    }
}
