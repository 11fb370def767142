package com.peldatia.android.moot.feature.account.manager;

import android.app.Activity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.error.SigninFailError;
import com.peldatia.android.api.entity.api.error.SignupFailError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.moot.feature.account.AccountFlow;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.util.DeviceInfo;

/**
 * Base of the sign-in managers (email, phone, third party): sends a sign-in or sign-up request and
 * hands its answer to a failure handler or a login callback.
 */
public abstract class SigninManager {

    protected final AccountService accountService = BangApiCaller.getInstance().create(AccountService.class);
    protected final DeviceInfo deviceInfo = DeviceInfo.getInstance();

    public abstract void clearState();

    public abstract AccountType getLoginType();

    /**
     * Told the answer of a sign-in: onSignInSucceeded with the server's AccountAuth (by default handed
     * to showError(AccountAuth, type)), or onSigninFailed and then onSignInFailed with the message (by
     * default shown through showError(message, type)).
     */
    public abstract static class SigninFailureHandler {
        public abstract void onSigninFailed(SigninFailError error, AccountType accountType);

        public void onSignInSucceeded(AccountAuth accountAuth, AccountType accountType) {
            showError(accountAuth, accountType);
        }

        public void onSignInFailed(String errorMessage, AccountType accountType) {
            showError(errorMessage, accountType);
        }

        public void showError(String errorMessage, AccountType loginType) {
        }

        public void showError(AccountAuth accountAuth, AccountType loginType) {
        }
    }

    /**
     * Told the answer of a sign-up (or a sign-in made during sign-up).
     */
    public interface AccountLoginCallback {
        void onSignInSuccess(AccountAuth auth, AccountType accountType);

        void onAccountExists(AccountType accountType);

        void onSignUpFailed(SignupFailError error, String emailOrPhoneNumber, AccountType accountType);
    }

    protected void requestSignin(Activity activity, ApiCallImpl<AccountAuth> api, SigninFailureHandler failureHandler) {
        ApiCallExecutor.getInstance().enqueue(api, createSigninCallback(activity, failureHandler));
    }

    protected void requestSignin(final Activity activity, ApiCallImpl<AccountAuth> api, final AccountLoginCallback callback) {
        ApiCallExecutor.getInstance().enqueue(api, new ProgressApiCallback<AccountAuth>(activity) {
            @Override
            public void onSuccess(AccountAuth accountAuth) {
                callback.onSignInSuccess(accountAuth, getLoginType());
            }

            @Override
            public void onError(ApiError error) {
                SignupFailError failError = SignupFailError.valueOf(error == null ? 0 : error.getErrorCode());
                // an account of that id already stands: the server refuses the sign-up as FAIL_SIGNUP
                if (failError == SignupFailError.FAIL_SIGNUP) {
                    callback.onAccountExists(getLoginType());
                    return;
                }
                super.onError(error);
                callback.onSignUpFailed(failError, error == null ? null : error.getErrorMessage(), getLoginType());
            }
        });
    }

    /**
     * A refused sign-in (a known error code) also opens the failure screen of the account flow.
     */
    protected ApiCallback<AccountAuth> createSigninCallback(final Activity activity, final SigninFailureHandler failureHandler) {
        return new ProgressApiCallback<AccountAuth>(activity) {
            @Override
            public void onSuccess(AccountAuth accountAuth) {
                failureHandler.onSignInSucceeded(accountAuth, getLoginType());
            }

            @Override
            public void onError(ApiError error) {
                // the handler shows the message (no second toast); onPostExecute closes the progress
                SigninFailError failError = SigninFailError.valueOf(error == null ? 0 : error.getErrorCode());
                failureHandler.onSigninFailed(failError, getLoginType());
                if (error != null) {
                    failureHandler.onSignInFailed(error.getErrorMessage(), getLoginType());
                }
                if (failError != SigninFailError.UNKNOWN && activity instanceof AccountFlow && !activity.isFinishing()) {
                    ((AccountFlow) activity).showSignInFail(getLoginType());
                }
            }
        };
    }
}
