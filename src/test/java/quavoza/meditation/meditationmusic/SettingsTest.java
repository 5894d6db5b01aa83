/*
 * Robolectric tests of the settings screen, reached through the main screen's settings button, and
 * of the privacy policy screen it opens. They cover the ad view and back key, the intent each link
 * starts, and how the policy page loads online and offline. click() taps a view and returns the
 * next activity intent, so assertions look at intents and never at the screens they would open.
 * openPolicy builds the policy screen from the feedback button's intent.
 */
package quavoza.meditation.meditationmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    MeditationSettingsActivity activity;

    /** The settings screen is opened from the main screen's settings button. */
    @Before
    public void setUp() {
        MeditationMainActivity main = Robolectric.buildActivity(MeditationMainActivity.class).setup().get();
        main.findViewById(R.id.settingsButton).performClick();
        // Building the settings screen from the button's intent also checks that the button
        // targets it.
        activity = Robolectric.buildActivity(MeditationSettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    MeditationPrivacyPolicyActivity openPolicy() {
        return Robolectric.buildActivity(MeditationPrivacyPolicyActivity.class, click(R.id.feedback)).setup().get();
    }

    @Test
    public void adsGoThroughTheStandInAndBackLeaves() {
        // The layout's ad slot must inflate as the ads library's AdView.
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        activity.onBackPressed();
        // Back finishes the settings screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachLinkStartsItsIntent() {
        assertEquals(MeditationPrivacyPolicyActivity.class.getName(), click(R.id.feedback).getComponent().getClassName());

        Intent chooser = click(R.id.share);
        // createChooser puts the send intent into EXTRA_INTENT of an ACTION_CHOOSER intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared link ends with this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=quavoza.meditation.meditationmusic"));

        Intent rate = click(R.id.rateUS);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=quavoza.meditation.meditationmusic", rate.getDataString());

        Intent more = click(R.id.moreApps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the scheme and query key are checked, not the publisher.
        assertTrue(more.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void onlinePolicyLoadsThePageUntilFinishedAndShowsErrors() {
        MeditationPrivacyPolicyActivity policy = openPolicy();
        WebView webView = policy.findViewById(R.id.webView1);
        assertEquals("http://privacy.example/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        // Online, the policy page is loaded from the network and a progress dialog shows while it
        // loads.
        assertTrue(policy.progressDialog.isShowing());

        // A load error shows its description as a toast but leaves the dialog up.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "Host not found", "http://privacy.example/");
        assertEquals("Host not found", ShadowToast.getTextOfLatestToast());
        assertTrue(policy.progressDialog.isShowing());
        // Only onPageFinished dismisses the dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://privacy.example/");
        assertFalse(policy.progressDialog.isShowing());

        // The back view finishes the policy screen.
        policy.findViewById(R.id.fback).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void offlinePolicyLoadsTheBundledPageAndAsksToConnect() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the policy screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MeditationPrivacyPolicyActivity policy = openPolicy();
        // Offline, the copy bundled in the assets is loaded instead, and a toast and a dialog ask
        // the user to connect.
        assertEquals("file:///android_asset/Privacypolicy.html", shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
