/*
 * Abstract sign-in manager, typed by its failure handler class, with a base failure handler whose
 * onSigninFailed does nothing for any error value.
 */
package com.peldatia.android.moot.feature.account.manager.basic;

import com.peldatia.android.api.entity.api.error.SigninFailError;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.SigninManager;

public abstract class BaseSigninManager<H extends BaseSigninManager.BaseSigninFailureHandler> extends SigninManager {

    public abstract static class BaseSigninFailureHandler extends SigninFailureHandler {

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
