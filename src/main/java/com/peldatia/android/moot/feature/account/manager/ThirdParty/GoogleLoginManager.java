/*
 * Signs a user in or up with a Google account by passing its id token to the account service.
 * signIn remembers the activity and the failure handler, then opens the Google sign-in screen
 * under REQUEST_CODE. The host must forward its onActivityResult here; that method takes the
 * pending pair, clears it and reads the account from the returned intent. A successful result
 * fetches a server Token through AccountAuthManager.requestToken and sends that Token's
 * credential, with the id token and device details, to requestSignin. signUp follows the same
 * request path with an id token the caller supplies, plus the birthdate and the event push choice.
 */
package com.peldatia.android.moot.feature.account.manager.ThirdParty;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.intro.IdTokenSigninParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.push.PushType;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;

/**
 * Google accounts: the Google sign-in screen's account hands its id token to the server's sign-in;
 * sign-up sends the token with the agreements.
 */
public class GoogleLoginManager extends ThirdPartySigninManager {

    /** The request code the Google sign-in screen is started with. */
    public static final int REQUEST_CODE = 9001;

    /**
     * Built once in the constructor with the id token and email requests; signIn, clearState and
     * onActivityResult all use this client.
     */
    private final GoogleSignInClient client;
    /**
     * Set by signIn and cleared by onActivityResult; non-null means a sign-in screen result is
     * still awaited. Only one sign-in can be pending, so a second signIn overwrites the first
     * pair.
     */
    private SigninFailureHandler pendingHandler;
    private Activity pendingActivity;

    public GoogleLoginManager(Activity activity) {
        client = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getPackageName()).requestEmail().build());
    }

    @Override
    public void clearState() {
        // Ends the Google session held by client; the task that signOut returns is not awaited.
        client.signOut();
    }

    @Override
    public AccountType getLoginType() {
        return AccountType.GOOGLE;
    }

    public GoogleSignInAccount getSignInAccount(Activity activity) {
        // The account kept from the last Google sign-in on this device, or null if there is none.
        return GoogleSignIn.getLastSignedInAccount(activity);
    }

    /** Opens the Google sign-in screen; its result comes back through onActivityResult. */
    public void signIn(Activity activity, SigninFailureHandler failureHandler) {
        pendingHandler = failureHandler;
        pendingActivity = activity;
        // The answer returns to the activity's onActivityResult with REQUEST_CODE, and the
        // activity must pass it on to this manager.
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    /** Signs in with the account the Google screen answered; false when the result is not its. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with another code, or one that arrives with no pending signIn, is left to the
        // caller. For example, a second delivery after the pair was cleared returns false.
        if (requestCode != REQUEST_CODE || pendingHandler == null) {
            return false;
        }
        final SigninFailureHandler failureHandler = pendingHandler;
        final Activity activity = pendingActivity;
        // The pending pair is cleared before the result is checked, so a cancelled or failed
        // screen still ends the pending sign-in.
        pendingHandler = null;
        pendingActivity = null;
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // Cancelled or failed results are consumed by returning true, without calling the failure
        // handler or showing anything.
        if (resultCode != Activity.RESULT_OK || !task.isSuccessful()) {
            return true;
        }
        // task is known to be successful here, so getResult returns the account, whose id token
        // was requested in the constructor's options.
        final String idToken = task.getResult().getIdToken();
        final Activity host = activity;
        // Same two steps as signUp: a server Token first, then the sign-in request with that
        // Token's credential.
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestSignin(host, accountService.signInByGoogle(new IdTokenSigninParams(idToken, deviceInfo.getDeviceId(),
                        deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(), ClientInfoUtility.getClientInfo(host)),
                        response.getCredential()), failureHandler);
            }
        });
        // True whenever the code matched a pending sign-in, whether or not a request was started.
        return true;
    }

    /**
     * Signs up with an id token supplied by the caller, plus the birthdate and the event push
     * agreement; unlike signIn it uses no pending state.
     */
    public void signUp(final Activity activity, final String idToken, final String birthdate, final boolean eventPush,
            final AccountLoginCallback callback) {
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestSignin(activity, accountService.signUpByGoogle(new IdTokenSigninParams(idToken, birthdate,
                        deviceInfo.getDeviceId(), deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                        ClientInfoUtility.getClientInfo(activity), eventPush), response.getCredential()), callback);
            }
        });
    }
}
