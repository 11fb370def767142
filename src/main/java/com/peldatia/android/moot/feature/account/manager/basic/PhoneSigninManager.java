/*
 * Signs users in with a phone number and password. signIn first requests a token through
 * AccountAuthManager. In the token callback it builds a phone sign-in call from the encrypted
 * password, device details, push key, client info and the token's credential, then hands that call
 * to requestSignin. The failure handler there is a SigninErrorToastHandler, whose showError
 * displays messages as toasts.
 */
package com.peldatia.android.moot.feature.account.manager.basic;

import android.app.Activity;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.PhoneSigninParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.push.PushType;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;

/**
 * The type parameter is fixed to SigninErrorToastHandler, the handler type signIn requires.
 */
public class PhoneSigninManager extends BaseSigninManager<SigninErrorToastHandler> {

    @Override
    public AccountType getLoginType() {
        return AccountType.PHONE;
    }

    public void signIn(final Activity activity, final String phone, final String password, final boolean keepSignedIn,
            final SigninErrorToastHandler failureHandler) {
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                signInWithToken(response);
            }

            private void signInWithToken(Token response) {
                // The base success step runs only through this explicit call, since onSuccess is
                // overridden. It runs before the sign-in call is built.
                super.onSuccess(response);
                ApiCallImpl<AccountAuth> api = accountService.signInByPhone(
                        new PhoneSigninParams(phone, CryptoUtility.encrypt(password), deviceInfo.getDeviceId(),
                                deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                                ClientInfoUtility.getClientInfo(activity)),
                        response.getCredential());
                requestSignin(activity, api, failureHandler);
            }

            @Override
            public void onPostExecute(boolean finished) {
                // The base post-execute step is skipped when the token call reports finished.
                if (!finished) {
                    super.onPostExecute(finished);
                }
            }
        });
    }

    /**
     * Empty because this class declares no fields to reset.
     */
    @Override
    public void clearState() {

    }
}
