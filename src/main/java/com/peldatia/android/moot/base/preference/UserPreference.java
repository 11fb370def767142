/*
 * Lazily created singleton over the private "DEVICE" preference file. It holds device-wide values:
 * measured keyboard heights per orientation, the mute flag that NotificationHelper checks before
 * adding sound and vibration, an API host proxy, the last API server time, a proxy expiry time,
 * and whether the install referrer has been logged. Getters return fixed defaults when a key was
 * never written.
 */
package com.peldatia.android.moot.base.preference;

import android.content.Context;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.preference.PreferenceModel;

/**
 * 사용자에 대한 기본적인 정보에 대한 preference
 */
public class UserPreference extends PreferenceModel {

    private static final Logger LOG = Logger.forTag("UserPreference");

    private static UserPreference instance = null;

    public static UserPreference prefs() {
        if (instance == null) {
            instance = new UserPreference();
        }
        return instance;
    }

    private static final String KEY_KEYBOARD_PORTRAIT_HEIGHT = "keyboard_portrait_height";

    public int getPortraitKeyboardHeight() {
        // Returns -1 until a height is stored, which lets callers tell an unmeasured keyboard
        // apart from any real pixel height.
        return get(KEY_KEYBOARD_PORTRAIT_HEIGHT, -1 /* default */);
    }

    public void setPortraitKeyboardHeight(int px) {
        putInt(KEY_KEYBOARD_PORTRAIT_HEIGHT, px);
    }

    private static final String KEY_KEYBOARD_LANDSCAPE_HEIGHT = "keyboard_landscape_height";

    public int getLandscapeKeyboardHeight() {
        return get(KEY_KEYBOARD_LANDSCAPE_HEIGHT, -1 /* default */);
    }

    public void setLandscapeKeyboardHeight(int px) {
        putInt(KEY_KEYBOARD_LANDSCAPE_HEIGHT, px);
    }

    private static final String KEY_NATIONWIDE_CHAT_ROOM_MUTED_STATE = "mute";

    /**
     * Stored under the key "mute". NotificationHelper.showNotification reads it to keep only
     * lights when true.
     */
    public boolean isMuted() {
        return get(KEY_NATIONWIDE_CHAT_ROOM_MUTED_STATE, false /* default */);
    }

    public void setMuted(boolean muted) {
        putBoolean(KEY_NATIONWIDE_CHAT_ROOM_MUTED_STATE, muted);
    }

    private static final String KEY_PROXY_API_HOST = "api_host_proxy";

    public String getApiHostProxy() {
        // Returns null when no proxy host has been stored.
        return get(KEY_PROXY_API_HOST, (String) null /* default */);
    }

    public void setApiHostProxy(String host) {
        putValue(KEY_PROXY_API_HOST, host);
    }

    private static final String KEY_API_SERVER_TIME = "api_server_time";

    public void clearApiServerTime() {
        // Removing the key, rather than writing 0, makes getApiServerTime fall back to its default
        // of 0.
        remove(KEY_API_SERVER_TIME);
    }

    public void setApiServerTime(long serverTime) {
        putLong(KEY_API_SERVER_TIME, serverTime);
    }

    public long getApiServerTime() {
        return get(KEY_API_SERVER_TIME, 0L);
    }

    private static final String KEY_API_PROXY_EXPIRED_TIME = "KEY_API_PROXY_EXPIRED_TIME";

    public void setApiProxyExpiredTime(long proxyExpiredTime) {
        putLong(KEY_API_PROXY_EXPIRED_TIME, proxyExpiredTime);
    }

    private static final String KEY_INSTALL_REFERER_LOGGED = "install_referer_logged";

    public void setInstallRefererLogged(boolean isLogged){
        putBoolean(KEY_INSTALL_REFERER_LOGGED, isLogged);
    }

    public boolean isInstallRefererLogged(){
        // Defaults to false, so the referrer is treated as not logged until
        // setInstallRefererLogged(true) is called.
        return get(KEY_INSTALL_REFERER_LOGGED, false /* default */);
    }

    @Override
    public String getPreferenceName() {
        return "DEVICE";
    }

    @Override
    public int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }
}
