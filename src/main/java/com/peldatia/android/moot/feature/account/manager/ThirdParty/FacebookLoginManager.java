/*
 * Signs a user in or up with a Facebook login by passing its access token to the account service.
 * signIn registers a login callback on the shared LoginManager and starts a login asking for the
 * public_profile and email permissions. The SDK's answer reaches that callback only when the host
 * activity forwards its onActivityResult into this instance's callbackManager. On success the
 * token goes to signInWithToken, which first fetches a server Token through
 * AccountAuthManager.requestToken and then passes that Token's credential, with device and client
 * details, to requestSignin. signUp takes the same request path with a token the caller already
 * holds, plus the birthdate and the event push choice.
 */
package com.peldatia.android.moot.feature.account.manager.ThirdParty;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.intro.AccessTokenSigninParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.push.PushType;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;

import java.util.Arrays;

/**
 * Facebook accounts: a Facebook login hands its access token to the server's sign-in; sign-up sends
 * the token with the agreements.
 */
public class FacebookLoginManager extends ThirdPartySigninManager {

    /**
     * Collects the login results the SDK delivers and belongs to this manager alone, so the
     * activity that starts signIn must route its results to this same instance.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public void clearState() {
        // Ends the SDK's login session; the SDK then drops its current access token and profile,
        // so getAccessToken and getProfile return null.
        LoginManager.getInstance().logOut();
    }

    @Override
    public AccountType getLoginType() {
        return AccountType.FACEBOOK;
    }

    public Profile getProfile() {
        // The SDK's cached profile of the current login, or null when none is loaded.
        return Profile.getCurrentProfile();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must call this from its own onActivityResult; without it the callback
        // registered in signIn never fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /** Logs in to Facebook, then signs in with its token. */
    public void signIn(final Activity activity, final SigninFailureHandler failureHandler) {
        // Each signIn registers on the same callbackManager and replaces the earlier callback, so
        // the result goes to the activity and handler of the latest call.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                signInWithToken(activity, loginResult.getAccessToken().getToken(), failureHandler);
            }

            // A cancelled login ends quietly: no toast is shown and the failure handler is not
            // called.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // SDK errors only show their message as a toast; the failure handler is not called
                // for them.
                ToastUtil.show(error.getMessage());
            }
        });
        // Opens the Facebook login UI; its outcome comes back through onActivityResult to the
        // callback registered above.
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    /** The token of the current Facebook login, or null before one. */
    public String getAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token == null ? null : token.getToken();
    }

    private void signInWithToken(final Activity activity, final String accessToken, final SigninFailureHandler failureHandler) {
        // Two steps in order: a server Token first, then the sign-in request that carries that
        // Token's credential next to the Facebook token.
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                // Sends the Facebook token with the device id, the model name, the GCM push key
                // and the client info, and hands the call to requestSignin with the failure
                // handler.
                requestSignin(activity, accountService.signInByFacebook(new AccessTokenSigninParams(accessToken,
                        deviceInfo.getDeviceId(), deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                        ClientInfoUtility.getClientInfo(activity)), response.getCredential()), failureHandler);
            }
        });
    }

    /**
     * Signs up with a Facebook token the caller supplies, plus the birthdate and the event push
     * agreement; the result reaches callback through requestSignin.
     */
    public void signUp(final Activity activity, final String accessToken, final String birthdate, final boolean eventPush,
            final AccountLoginCallback callback) {
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestSignin(activity, accountService.signUpByFacebook(new AccessTokenSigninParams(accessToken, birthdate,
                        deviceInfo.getDeviceId(), deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                        ClientInfoUtility.getClientInfo(activity), eventPush), response.getCredential()), callback);
            }
        });
    }
}
