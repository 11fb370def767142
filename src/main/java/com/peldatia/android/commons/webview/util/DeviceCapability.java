package com.peldatia.android.commons.webview.util;

import android.os.Build;

/**
 * What the platform's WebView offers on this Android version.
 */
public class DeviceCapability {

    /** WebSettings.setDisplayZoomControls, from Honeycomb. */
    public static boolean supportsDisplayZoomControls() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Plugin state (Flash) is honoured only before Jelly Bean MR2. */
    public static boolean supportsPluginState() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** The application cache was removed from WebView in Android 13. */
    public static boolean supportsAppCache() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
    }

    /** From Jelly Bean MR1 media playback asks for a user gesture by default. */
    public static boolean supportsMediaPlaybackGesture() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** The hidden WebView.setEmbeddedTitleBar exists only before Jelly Bean. */
    public static boolean hasEmbeddedTitleBarSupport() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    }

    /** WebSettings.setTextZoom, from Ice Cream Sandwich. */
    public static boolean supportsTextZoom() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** Windows are hardware accelerated by default from Ice Cream Sandwich. */
    public static boolean isHardwareAccelerated() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /** Snapshots of stacked in-app web views need Honeycomb's software layers. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
