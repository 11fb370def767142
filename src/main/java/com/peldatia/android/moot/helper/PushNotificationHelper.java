package com.peldatia.android.moot.helper;

import com.peldatia.android.moot.R;

/**
 * What the app's notifications share.
 */
public class PushNotificationHelper {

    /**
     * The small icon shown in the status bar for the app's notifications.
     */
    public static int getStatusBarIcon() {
        return R.drawable.ico_noti_moot;
    }
}
