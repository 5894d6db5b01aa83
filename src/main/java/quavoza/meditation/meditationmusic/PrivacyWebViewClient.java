/*
 * A WebView client for the privacy policy screen. It dismisses the activity's progress dialog when
 * a page finishes loading and shows each load error's description in a short toast.
 */
package quavoza.meditation.meditationmusic;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final MeditationPrivacyPolicyActivity activity;
    private final Activity context;

    PrivacyWebViewClient(MeditationPrivacyPolicyActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.context = hostActivity;
    }

    public void onPageFinished(WebView webView, String url) {
        this.activity.progressDialog.dismiss();
        super.onPageFinished(webView, url);
    }

    /**
     * The toast uses the host activity passed in as its context. This method leaves the dialog
     * alone.
     */
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.context, description, Toast.LENGTH_SHORT).show();
    }
}
