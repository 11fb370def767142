package com.peldatia.android.moot.util;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.LocaleUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 로그인된 유저 정보를 제공한다.
 */
public class UserInfo {

    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static long getUserNo() {
        return AccountPreference.prefs().getUserNo();
    }

    public static String getUserId() {
        return AccountPreference.prefs().getName();
    }

    public static String getUserNickname() {
        return AccountPreference.prefs().getName();
    }

    public static String getUserImageUrl() {
        return AccountPreference.prefs().getFace();
    }

    public static boolean isCertified() {
        return AccountPreference.prefs().isFaceGif();
    }

    /** Signed in: a stored user number and session (see AccountAuthManager). */
    public static boolean isLoggedIn() {
        return AccountAuthManager.isLoggedIn();
    }

    public static boolean hasNickname() {
        // Login is judged by a stored session token, not by user number or name: a signed-in
        // account may have no name yet. isCurrentUser and fetchPermissions both depend on this check.
        return StringUtils.isNotEmpty(AccountPreference.prefs().getFullAuthToken());
    }

    public static String getUserDisplayName() {
        return AccountPreference.prefs().getName();
    }

    public static boolean isCountry(Locale locale) {
        // Compares country codes case-insensitively, so "kr" matches Locale.KOREA's "KR".
        return StringUtils.equalsIgnoreCase(getCountryCode(), locale.getCountry());
    }

    public static boolean isKorean() {
        return isCountry(Locale.KOREA);
    }

    public static boolean isCurrentUser(long userNo) {
        // Without a stored session this returns false even when the user numbers match.
        if (!hasNickname()) {
            return false;
        }

        return Long.compare(UserInfo.getUserNo(), userNo) == 0;
    }

    public static boolean isCurrentUserProfile(UserProfile userProfile) {
        if (!hasNickname()) {
            return false;
        }

        return userProfile != null && Long.compare(UserInfo.getUserNo(), userProfile.getUserNo()) == 0;
    }

    public static String getCountryCode() {
        String optionCountryCode = AccountPreference.prefs().getCountry();
        // A stored non-empty country overrides the app locale's country.
        if(StringUtils.isNotEmpty(optionCountryCode)) {
            return optionCountryCode;
        } else {
            return LocaleUtil.getCountryCode(ApplicationHolder.getApplication());
        }
    }

    public static String getDeviceCountryCode() {
        return LocaleUtil.getDeviceCountryCode(ApplicationHolder.getApplication());
    }
}
