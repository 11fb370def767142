/*
 * Runs the email account flows: sign-in, sign-up, sign-in with an authorization, resending that
 * authorization, the two password-reset requests, and sign-in with a reset token. Each flow first
 * calls AccountAuthManager.requestToken and builds the account call only inside the token
 * callback, passing response.getCredential() with it, so no account request starts before a token
 * arrives. Sign-in, sign-up and authorization sign-in results go through the parent's
 * requestSignin, and reset sign-in goes through createSigninCallback. Resend and reset requests
 * are enqueued straight to the caller's callback. Passwords pass through CryptoUtility.encrypt
 * before they are put into parameters.
 */
package com.peldatia.android.moot.feature.account.manager.basic;

import android.app.Activity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.EmailAuthParams;
import com.peldatia.android.api.entity.intro.EmailAuthParamsForResetPassword;
import com.peldatia.android.api.entity.intro.EmailRequestAuthParams;
import com.peldatia.android.api.entity.intro.EmailRequestAuthParamsForResetPassword;
import com.peldatia.android.api.entity.intro.EmailSigninParams;
import com.peldatia.android.api.entity.intro.EmailSigninParamsForResetPassword;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.push.PushType;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;

public class EmailSigninManager extends BaseSigninManager<BaseSigninManager.BaseSigninFailureHandler> {

    /**
     * Empty because this class declares no fields, so there is nothing to reset.
     */
    @Override
    public void clearState() {

    }

    @Override
    public AccountType getLoginType() {
        // Every flow in this class reports EMAIL as its account type.
        return AccountType.EMAIL;
    }

    /**
     * Sends the email and encrypted password with the device id, model name, push key and client
     * info, then passes the built call and the failure handler to requestSignin.
     */
    public void signIn(final Activity activity, final String email, final String password, final boolean keepSignedIn,
            final BaseSigninFailureHandler failureHandler) {

        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                signInWithToken(response);
            }

            private void signInWithToken(Token response) {
                // onSuccess is overridden, so the base success step runs only because of this
                // explicit call, and it runs before the sign-in call is built.
                super.onSuccess(response);
                // The credential from the token just received is the second argument. The call
                // cannot be built before the token exists.
                ApiCallImpl<AccountAuth> api = accountService.signInByEmail(
                        new EmailSigninParams(email, CryptoUtility.encrypt(password), deviceInfo.getDeviceId(),
                                deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                                ClientInfoUtility.getClientInfo(activity)),
                        response.getCredential());
                requestSignin(activity, api, failureHandler);
            }

            @Override
            public void onPostExecute(boolean finished) {
                // The base post-execute step runs only when finished is false. A finished token
                // call skips it.
                if (!finished) {
                    super.onPostExecute(finished);
                }
            }
        });
    }

    public void signUp(final Activity activity, final String email, final String password, final String userName,
            final boolean agreed, final AccountLoginCallback callback) {
        // An invalid user name returns here. No token is requested and the callback is never
        // invoked, so the caller gets no result for this case.
        if (!AccountAuthManager.isValidUserName(activity, userName)) {
            return;
        }

        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                signUpWithToken(response);
            }

            private void signUpWithToken(Token response) {
                super.onSuccess(response);
                // Sign-up parameters add the user name and the agreed flag to the fields that
                // sign-in sends.
                ApiCallImpl<AccountAuth> api = accountService.signUpByEmail(
                        new EmailSigninParams(email, CryptoUtility.encrypt(password), userName,
                                deviceInfo.getDeviceId(), deviceInfo.getDeviceModelName(), PushType.GCM.getBandKey(),
                                ClientInfoUtility.getClientInfo(activity), agreed),
                        response.getCredential());
                // Hands requestSignin the AccountLoginCallback where signIn passes a failure
                // handler.
                requestSignin(activity, api, callback);
            }

            @Override
            public void onPostExecute(boolean finished) {
                if (!finished) {
                    super.onPostExecute(finished);
                }
            }
        });
    }

    /**
     * Signs in with the authId and authorization pair instead of a password. No password is
     * encrypted or sent on this path.
     */
    public void signInWithAuthorization(final Activity activity, final String email, final String authId,
            final String authorization, final AccountLoginCallback callback) {
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                signInWithAuthorizationToken(response);
            }

            private void signInWithAuthorizationToken(Token response) {
                super.onSuccess(response);
                // EmailAuthParams carries only the email, authId, device id and authorization.
                // There are no model name, push key or client info here.
                ApiCallImpl<AccountAuth> api = accountService.signinByEmailWithAuthorization(
                        new EmailAuthParams(email, authId, deviceInfo.getDeviceId(), authorization),
                        response.getCredential());
                requestSignin(activity, api, callback);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }

            @Override
            public void onPostExecute(boolean finished) {
                if (!finished) {
                    super.onPostExecute(finished);
                }
            }
        });
    }

    /**
     * Unlike the other flows, the token callback is a ToastApiCallback, and the follow-up call is
     * built in onComplete rather than onSuccess.
     */
    public void resendAuthToken(final Activity activity, final String email,
            final ToastApiCallback<AccountAuth> callback) {
        AccountAuthManager.requestToken(new ToastApiCallback<Token>() {
            @Override
            public void onComplete(Token response) {
                // The base completion step runs before the resend call is enqueued.
                super.onComplete(response);
                ApiCallExecutor apiCaller = ApiCallExecutor.getInstance();
                ApiCallImpl<AccountAuth> api = accountService.resendAuthTokenForEmail(
                        new EmailRequestAuthParams(email, deviceInfo.getDeviceId()), response.getCredential());
                // The caller's callback receives the AccountAuth result directly. No sign-in
                // handling is applied.
                apiCaller.enqueue(api, callback);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }
        });

    }

    // 비밀번호 재설정용 인증 요청
    public void requestAuthTokenForResetPassword(final Activity activity, final String email,
            final ToastApiCallback<AccountAuth> callback) {
        // Sends the email and device id for a reset authorization. The caller's callback receives
        // the result unchanged through ApiCallExecutor.
        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestWithToken(response);
            }

            private void requestWithToken(Token response) {
                // Runs the base success step first, because the overridden onSuccess would
                // otherwise replace it.
                super.onSuccess(response);
                ApiCallExecutor.getInstance().enqueue(accountService.requestAuthTokenForEmailResetPassword(
                        new EmailRequestAuthParamsForResetPassword(email, deviceInfo.getDeviceId()),
                        response.getCredential()), callback);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }
        });
    }

    /**
     * Sends the email, device id, authId and authorizationKey together. The result goes unchanged
     * to the caller's callback.
     */
    public void requestPasswordTokenForResetPassword(final Activity activity, final String email,
            final String authId, final String authorizationKey, final ToastApiCallback<AccountAuth> callback) {

        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                requestWithToken(response);
            }

            private void requestWithToken(Token response) {
                super.onSuccess(response);
                // The call is enqueued right away with the fresh credential. No retry or error
                // mapping is added beyond the base onError.
                ApiCallExecutor.getInstance().enqueue(
                        accountService.requestPasswordTokenForEmailResetPassword(new EmailAuthParamsForResetPassword(
                                email, deviceInfo.getDeviceId(), authId, authorizationKey), response.getCredential()),
                        callback);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }
        });

    }

    /**
     * Signs in with the password and resetToken. The usual EmailSigninParams are wrapped inside
     * EmailSigninParamsForResetPassword together with the token.
     */
    public void signInWithResetPassword(final Activity activity, final String email, final String password,
            final String resetToken, final BaseSigninFailureHandler failureHandler) {

        AccountAuthManager.requestToken(new ProgressApiCallback<Token>(activity) {
            @Override
            public void onSuccess(Token response) {
                signInWithResetToken(response);
            }

            private void signInWithResetToken(Token response) {
                super.onSuccess(response);
                // Enqueued directly with the callback from createSigninCallback rather than
                // through requestSignin, so failureHandler still receives the sign-in result.
                ApiCallExecutor.getInstance()
                        .enqueue(
                                accountService.signinByEmailResetPassword(new EmailSigninParamsForResetPassword(
                                        resetToken, new EmailSigninParams(email, CryptoUtility.encrypt(password),
                                                deviceInfo.getDeviceId(), deviceInfo.getDeviceModelName(),
                                                PushType.GCM.getBandKey(), ClientInfoUtility.getClientInfo(activity))),
                                        response.getCredential()),
                                createSigninCallback(activity, failureHandler));
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }

            @Override
            public void onPostExecute(boolean finished) {
                // Same rule as the other flows: the base post-execute step runs only when the
                // token call did not finish.
                if (!finished) {
                    super.onPostExecute(finished);
                }
            }
        });
    }
}
