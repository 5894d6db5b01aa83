package quavoza.meditation.meditationmusic;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Random;

/**
 * Adds one small sun image at a position chosen at construction time, then animates it.
 */
class SunSpawnRunnable implements Runnable {
    final MeditationMainActivity activity;
    final int offsetX;
    final int offsetY;

    SunSpawnRunnable(MeditationMainActivity activity, Random random, int width, int height, int bottomMargin) {
        this.activity = activity;
        // offsetX falls in 0..width inclusive and offsetY in 0..height+bottomMargin
        // inclusive. nextInt needs a positive bound, so each sum must be at least 0.
        this.offsetX = random.nextInt(width + 1);
        this.offsetY = random.nextInt(height + bottomMargin + 1);
    }

    @SuppressLint({"NewApi"})
    public void run() {
        // Each side is 1 to 5 pixels.
        int imgsize = new Random().nextInt(5) + 1;
        ImageView imgView = new ImageView(this.activity);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(imgsize, imgsize));
        imgView.setBackgroundResource(R.mipmap.sun);

        // place the image at the random position chosen in the constructor
        imgView.setX(offsetX);
        imgView.setY(offsetY);

        this.activity.sunLayout.addView(imgView);
        Animation starAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.anim1);
        imgView.startAnimation(starAnimation);
    }
}
