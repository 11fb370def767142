package com.peldatia.android.moot.feature.account.manager.ThirdParty;

import android.app.Activity;
import android.content.Intent;

import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.intro.IdTokenSigninParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.push.PushType;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountManager2;

/**
 * Apple accounts: sign-up sends the Apple id token with the agreements.
 */
public class AppleLogin extends ThirdPartySigninManager {

    public AppleLogin(Activity activity) {
    }

    @Override
    public void clearState() {
    }

    /** Apple's sign-in answers in the browser, not in an activity result: nothing comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public AccountType getLoginType() {
        return AccountType.APPLE;
    }

    public void signUp(final Activity activity, final String idToken, final String birthdate, final boolean eventPush,
            final AccountLoginCallback callback) {
        AccountManager2.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestSignin(activity, accountService.signUpByApple(new IdTokenSigninParams(idToken, birthdate,
                        deviceInfo.getDeviceId(), deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                        ClientInfoUtility.getClientInfo(activity), eventPush), response.getCredential()), callback);
            }
        });
    }
}
