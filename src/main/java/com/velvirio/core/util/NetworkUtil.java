/*
 * Reports connectivity from the active network of the app context's ConnectivityManager, which
 * both public methods query again on each call.
 */
package com.velvirio.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velvirio.core.app.AppModule;

public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * "WIFI", "MOBILE", ... or "NONE" when offline.
     */
    public static String getNetworkType() {
        NetworkInfo info = activeNetwork();
        // A network that exists but is not connected still yields NONE, the same as having no
        // network.
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) AppModule.provideAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, and both callers treat that as offline.
        return manager.getActiveNetworkInfo();
    }
}
