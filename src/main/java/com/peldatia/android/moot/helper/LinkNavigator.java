package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.content.Intent;

import com.peldatia.android.commons.webview.urlplugin.IntentLauncher;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.SplashActivity;

/**
 * Opens links from anywhere in the app: moot:// schemes and the service's web pages go to their
 * screens through BridgeActivity, any other URL to the app that handles it.
 */
public class LinkNavigator {

    public static final String termsUrl = "https://community.example/terms";
    public static final String privacyUrl = "https://community.example/privacy";
    public static final String contentPolicyUrl = "https://community.example/policy";

    /**
     * A gone activity or an empty URL opens nothing.
     */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = BridgeActivity.buildIntentForUrl(activity, url);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            IntentLauncher.openUrl(activity, url);
        }
    }

    /**
     * Opens a post of a lounge whose board is not known (board 0).
     */
    public static void openBoard(Activity activity, long loungeNo, long postNo) {
        activity.startActivity(BridgeActivity.buildBoardIntent(activity, loungeNo, 0L, postNo, null, null));
    }

    public static void startMainActivity(Activity activity) {
        activity.startActivity(BridgeActivity.buildBoardIntent(activity, null, null, null, null, null));
    }

    public static void startSplashActivity(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
