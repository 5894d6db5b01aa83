/*
 * Shows the privacy policy in a full-screen WebView that keeps the screen on. A progress dialog
 * that cannot be cancelled covers each load, and PrivacyWebViewClient dismisses it when the page
 * finishes. When NetworkChecker reports a connection, the remote page is loaded. Otherwise a copy
 * bundled in the app's assets is loaded and a toast asks the user to connect.
 */
package quavoza.meditation.meditationmusic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class MeditationPrivacyPolicyActivity extends Activity {
    WebView webView;
    ProgressDialog progressDialog;
    ImageView backButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_privacy_policy);
        progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        // The dialog cannot be cancelled, so it goes away only through the page-finished callback
        // or the catch blocks below.
        progressDialog.setCancelable(false);
        this.backButton = (ImageView) findViewById(R.id.fback);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so that its onPageFinished handles this load and
        // dismisses the dialog.
        this.webView.setWebViewClient(new PrivacyWebViewClient(this, this));
        if (NetworkChecker.getInstance(getApplicationContext()).isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            try {
                this.webView.loadUrl("http://privacy.example/privacy_policy.html");
            } catch (Exception e) {
                // If loadUrl throws, the dialog is dismissed here so that it does not stay on
                // screen.
                progressDialog.dismiss();
            }
        } else {
            progressDialog.show();
            try {
                this.webView.loadUrl("file:///android_asset/Privacypolicy.html");
            } catch (Exception e) {
                progressDialog.dismiss();
            }
            // This toast appears only in the offline branch, after the asset load has started.
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }
    }
}
