/*
 * A single shared instance that reports whether ConnectivityManager's active network is both
 * available and connected.
 */
package quavoza.meditation.meditationmusic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {
    static Context appContext;
    private static NetworkChecker instance = new NetworkChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static NetworkChecker getInstance(Context context) {
        // Each call overwrites the static appContext, but isNetworkAvailable uses its own context
        // parameter.
        appContext = context;
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        try {
            this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, which gives false.
            boolean available = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            this.connected = available;

        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // After an exception, the result stored by the last successful check is returned, or false
        // if no check has succeeded yet.
        return this.connected;
    }
}
