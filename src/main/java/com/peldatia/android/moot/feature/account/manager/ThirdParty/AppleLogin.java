package com.peldatia.android.moot.feature.account.manager.ThirdParty;

import android.app.Activity;
import android.content.Intent;

import com.apple.signin.AppleSignInClient;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.intro.IdTokenSigninParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.push.PushType;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;

/**
 * Apple accounts: Apple's sign-in page answers an id token in its activity result, which signs in
 * with the server; sign-up sends the token with the agreements.
 */
public class AppleLogin extends ThirdPartySigninManager {

    /** The request code Apple's sign-in page is started with. */
    public static final int REQUEST_CODE = 9002;

    private final AppleSignInClient client;
    private SigninFailureHandler pendingHandler;
    private Activity pendingActivity;
    private String idToken;

    public AppleLogin(Activity activity) {
        client = new AppleSignInClient(activity.getPackageName());
    }

    @Override
    public void clearState() {
        idToken = null;
    }

    @Override
    public AccountType getLoginType() {
        return AccountType.APPLE;
    }

    /** The id token Apple's page last answered, or null before one. */
    public String getIdToken() {
        return idToken;
    }

    /** Opens Apple's sign-in page; its answer comes back through onActivityResult. */
    public void signIn(Activity activity, SigninFailureHandler failureHandler) {
        pendingHandler = failureHandler;
        pendingActivity = activity;
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    /** Signs in with the id token Apple's page answered; false when the result is not its. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingHandler == null) {
            return false;
        }
        final SigninFailureHandler failureHandler = pendingHandler;
        final Activity activity = pendingActivity;
        pendingHandler = null;
        pendingActivity = null;
        if (resultCode != Activity.RESULT_OK || AppleSignInClient.getIdToken(data) == null) {
            return true;
        }
        idToken = AppleSignInClient.getIdToken(data);
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestSignin(activity, accountService.signInByApple(new IdTokenSigninParams(idToken, deviceInfo.getDeviceId(),
                        deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(), ClientInfoUtility.getClientInfo(activity)),
                        response.getCredential()), failureHandler);
            }
        });
        return true;
    }

    public void signUp(final Activity activity, final String idToken, final String birthdate, final boolean eventPush,
            final AccountLoginCallback callback) {
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestSignin(activity, accountService.signUpByApple(new IdTokenSigninParams(idToken, birthdate,
                        deviceInfo.getDeviceId(), deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                        ClientInfoUtility.getClientInfo(activity), eventPush), response.getCredential()), callback);
            }
        });
    }
}
