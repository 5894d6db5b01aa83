package quavoza.meditation.meditationmusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A full-screen settings screen that keeps the screen on. On creation it loads a banner ad into
 * adView and requests an interstitial ad. Four text rows open the privacy policy, share, rate and
 * more-apps actions through their own click listeners. On back, the interstitial is shown if it
 * has finished loading, and the screen then closes.
 */
public class MeditationSettingsActivity extends Activity {
    private InterstitialAd interstitialAd;

    /**
     * Errors are swallowed, so interstitialAd can stay null if construction fails. The try block
     * in onBackPressed covers that case.
     */
    private void loadInterstitialAd() {
        try {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getString(R.string.full));
            AdRequest request = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(request);

        } catch (Exception e) {
        }
    }

    public void onBackPressed() {
        try {
            // If the ad has not loaded yet, nothing is shown and no new load is started.
            if (interstitialAd.isLoaded()){
                this.interstitialAd.show();
            }
        } catch (Exception e) {
        }
        // This runs after the try block whether the ad showed, was skipped or threw, so back
        // always closes this screen.
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        try {
            AdRequest request = new AdRequest.Builder().build();
            ((AdView) findViewById(R.id.adView)).loadAd(request);

        } catch (Exception e) {
        }
        // The load starts in onCreate, so the ad has all the time the user spends on this screen
        // to load.
        loadInterstitialAd();
        TextView privacyPolicyView = (TextView) findViewById(R.id.feedback);
        TextView shareView = (TextView) findViewById(R.id.share);
        TextView rateUsView = (TextView) findViewById(R.id.rateUS);
        TextView moreAppsView = (TextView) findViewById(R.id.moreApps);
        privacyPolicyView.setOnClickListener(new PrivacyPolicyClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
        rateUsView.setOnClickListener(new RateUsClickListener(this));
        moreAppsView.setOnClickListener(new MoreAppsClickListener(this));
    }
}
