package com.peldatia.android.commons.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peldatia.android.commons.ApplicationHolder;

public class NetworkUtils {

    /** True when the device has a connected network (or, before the app is set up, unknown: true). */
    public static boolean isConnected() {
        Context context = ApplicationHolder.getApplication();
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
