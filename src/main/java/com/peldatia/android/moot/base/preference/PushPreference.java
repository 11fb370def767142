/*
 * Keeps push-related values, the device id and the shortcut badge count, in the private
 * "PUSH_PREFS" preference file through one instance that is created lazily.
 */
package com.peldatia.android.moot.base.preference;

import android.content.Context;

import com.peldatia.android.commons.preference.PreferenceModel;

/**
 * 사용자의 서비스 이용을 위한 설정값들 저장.
 *
 */
public class PushPreference extends PreferenceModel {
    private static PushPreference instance;

    /**
     * Created on the first call and returned unchanged afterwards.
     */
    public static PushPreference prefs() {
        if (instance == null) {
            instance = new PushPreference();
        }
        return instance;
    }

    @Override
    public String getPreferenceName() {
        return "PUSH_PREFS";
    }

    @Override
    public int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    private PushPreference() {
    }

    /**
     * @return 장치토큰 값 반환.
     */
    public String getDeviceId() {
        // Returns "" when no device id has been stored.
        return get("deviceId", "");
    }

    /**
     * 장치토큰 값 설정.
     */
    public void setDeviceId(String deviceId) {
        putValue("deviceId", deviceId);
    }

    //단축아이콘 설정을 위한 뱃지 카운트 설정
    public void setShortcutBadgeCount(int shortcutCount) {
        putInt("shortcut_badge_count", shortcutCount);
    }
}
