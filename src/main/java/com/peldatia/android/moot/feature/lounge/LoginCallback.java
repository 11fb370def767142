package com.peldatia.android.moot.feature.lounge;

/**
 * Implemented by the hosting activity to receive routing and login results from the login prompt.
 */
public interface LoginCallback {
    void onRouteSelected(int destination, int sourceCode);
    int resolveCode(int selectedCode);
    void onLoginResult(int code);

    void onProfileUpdated(long categoryNo, long characterNo);

    /** The badge count of the host's tab at the position (2: chats); the host overrides it. */
    default int getBadgeCount(int position) {
        return 0;
    }

    /** Sets the badge count of the host's tab at the position (4: news); the host overrides it. */
    default void setBadgeCount(int position, int count) {
    }
}
