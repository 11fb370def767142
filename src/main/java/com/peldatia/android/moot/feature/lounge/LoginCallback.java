package com.peldatia.android.moot.feature.lounge;

/**
 * Implemented by the hosting activity to receive routing and login results from the login prompt.
 */
public interface LoginCallback {
    void onRouteSelected(int destination, int sourceCode);
    int resolveCode(int selectedCode);
    void onLoginResult(int code);

    void onProfileUpdated(long categoryNo, long characterNo);
}
