package com.peldatia.android.commons.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Describes this client to the server: app package and version, Android version and device model.
 */
public class ClientInfoUtility {

    /** e.g. "com.peldatia.android.moot/3.8.1 (Android 9; Pixel 3)". */
    public static String getClientInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return String.format(Locale.US, "%s/%s (Android %s; %s)", context.getPackageName(), version,
                Build.VERSION.RELEASE, Build.MODEL);
    }
}
