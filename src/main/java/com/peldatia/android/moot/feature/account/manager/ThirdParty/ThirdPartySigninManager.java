/*
 * Abstract parent for sign-in managers. It declares a listener interface for sign-in errors, which
 * reports the account type and a tag, and a failure handler whose onSigninFailed does nothing for
 * any error.
 */
package com.peldatia.android.moot.feature.account.manager.ThirdParty;

import com.peldatia.android.api.entity.api.error.SigninFailError;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.SigninManager;

public abstract class ThirdPartySigninManager extends SigninManager {

    public interface SigninErrorListener {
        void onSigninError(AccountType loginType, String tag);
    }

    public abstract static class ThirdPartySigninFailureHandler extends SigninFailureHandler {

        @Override
        public void onSigninFailed(SigninFailError error, AccountType accountType) {
            // no failure type needs extra handling here
            switch (error) {
                default:
                    break;
            }
        }
    }
}
