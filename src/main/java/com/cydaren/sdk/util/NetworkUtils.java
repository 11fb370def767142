/*
 * Maps the device's active network, read through ConnectivityManager, to a
 * TrackerTypes.ConnectionType.
 */
package com.cydaren.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydaren.sdk.TrackerTypes;

/** Reads the kind of the active network for the tracking events. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static TrackerTypes.ConnectionType getConnectionType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network that is not connected all
        // give NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TrackerTypes.ConnectionType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TrackerTypes.ConnectionType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return TrackerTypes.ConnectionType.MOBILE;
            // Any other connected type, such as Ethernet or Bluetooth, gives OTHER.
            default:
                return TrackerTypes.ConnectionType.OTHER;
        }
    }
}
