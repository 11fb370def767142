/*
 * Reports the first connected network type, checking mobile, then Wi-Fi, then Bluetooth, and
 * returns a fixed label string. When more than one is connected, the earlier check wins, so mobile
 * plus Wi-Fi gives "MOBILE".
 */
package com.peldatia.android.commons.webview.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkType {

	public static String getNetworkType(Context context) throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (info != null && info.isConnected()) {
				return "MOBILE";
			}
			info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info != null && info.isConnected()) {
				return "WIFI";
			}
			info = cm.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
			if (info != null && info.isConnected()) {
				return "BLUETOOTH";
			}
			// Reached when the service exists but none of the three types is connected, for
			// example when offline.
			return "UNKNOWN";
		} else {
			return "NONE";
		}
	}
}
