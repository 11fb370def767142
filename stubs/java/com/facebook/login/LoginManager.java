// Stand-in for the Facebook SDK (sign-in is not available here): a login signs in one stand-in
// Facebook user at once (no Facebook screen), setting the current token and profile and answering
// the registered callback. The token is what the stand-in API server takes as that user's.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    /** The stand-in Facebook user's id and access token. */
    public static final String STAND_IN_USER_ID = "1000001";
    public static final String STAND_IN_TOKEN = "facebook-token-" + STAND_IN_USER_ID;

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = new AccessToken(STAND_IN_TOKEN);
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile(STAND_IN_USER_ID, "Facebook User"));
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
