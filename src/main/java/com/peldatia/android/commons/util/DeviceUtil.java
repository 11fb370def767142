package com.peldatia.android.commons.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.peldatia.android.commons.ApplicationHolder;

/**
 * What this device and Android version offer.
 */
public class DeviceUtil {

    /** Smallest width of 600dp or more. */
    public static boolean isTablet() {
        Configuration config = ApplicationHolder.getApplication().getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    /** Activity and shared element transitions, from Lollipop. */
    public static boolean supportsTransitions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSharedElementEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Drawing under a transparent status bar (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN), from Lollipop. */
    public static boolean supportsFullscreenLayout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isJellyBeanMr1OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean supportsJobScheduler() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Versions whose features the app uses in full; older ones get the lighter paths. */
    public static boolean isSupportedVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** From Nougat a file:// URI may not leave the app; a FileProvider content URI is needed. */
    public static boolean isFileProviderRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** The system's low-RAM flag. */
    public static boolean isLowEndDevice() {
        ActivityManager am = (ActivityManager) ApplicationHolder.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** 0 for a low-end device, 1 otherwise. */
    public static int getDeviceLevel() {
        return isLowEndDevice() ? 0 : 1;
    }
}
