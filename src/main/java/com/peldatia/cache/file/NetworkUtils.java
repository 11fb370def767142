/*
 * Inspects the device's active network through the Android ConnectivityManager and turns it into
 * simple answers: whether a connection is up, and a short label naming its transport and, for
 * mobile links, its radio generation. describeNetwork builds on getActiveNetworkInfo and the two
 * type checks, and passes the mobile subtype through getNetworkGeneration to get the generation.
 */
package com.peldatia.cache.file;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtils {
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm =
            (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        // A null NetworkInfo means there is no active network, so it counts as not connected.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static String describeNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // No label is produced while no network is active or while the active one is not yet
        // connected.
        if (info == null || !info.isConnected())
            return null;

        int type = info.getType();
        String generation = null;
        if (isMobileType(type)) {
            generation = getNetworkGeneration(info.getSubtype());
            // For a mobile link with subtype HSPA this yields a label such as "MOBILE[3G:HSPA]",
            // taking the type and subtype names from NetworkInfo.
            return String.format("%s[%s:%s]", info.getTypeName(), generation,
                info.getSubtypeName());
        } else if (isWifiType(type)) {
            return String.format("%s", info.getTypeName());
        }
        // Types that are neither Wi-Fi nor mobile are wrapped in parentheses, so they stand apart
        // from the two handled kinds.
        return String.format("(%s)", info.getTypeName());
    }
    
    public static String getNetworkGeneration(int networkSubType){
        String generation = null;
        // The default branch is written first, but a switch still tries every case label before
        // falling back to it, so LTE yields "4G" and an unlisted subtype yields "Other". Every
        // branch assigns a value, so the result is never null.
        switch (networkSubType) {
        // Unknown
        default:
            generation = "Other";
            break;
        // 2 G
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            generation = "2G";
            break;
        // 3 G, 3.5 G -> 3 G
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            generation = "3G";
            break;
        // 4 G
        case TelephonyManager.NETWORK_TYPE_LTE:
            generation = "4G";
            break;
        }
        return String.format("%s", generation);
    }

    public static boolean isWifiType(int type) {
        return type == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE;
    }
}
