package com.peldatia.android.moot.feature.account.manager;

import android.app.Activity;
import android.content.Context;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.error.SignupFailError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.RefreshTokenParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.VerificationService;
import com.peldatia.android.api.service.bang.entity.account.AccountDeleteParams;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountFlow;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.android.moot.util.DeviceInfo;

import com.peldatia.android.commons.util.StringUtils;

/**
 * The signed-in account of the app: the instant credential that sign-in requests carry, the
 * stored session (AccountPreference) once a sign-in is answered, its refresh, sync and deletion.
 */
public class AccountAuthManager {

    /** Longest user name a sign-up takes. */
    private static final int MAX_USER_NAME_LENGTH = 20;

    private static boolean syncOnInit;

    /** Told when the server refuses to delete the account because it belongs to a BAND member. */
    public interface AccountDeleteCallback {
        void onBandMember();
    }

    /** With syncNow, a stored session is synced with the server right away. */
    public static void init(boolean syncNow) {
        syncOnInit = syncNow;
        if (syncOnInit && isLoggedIn()) {
            syncAccount();
        }
    }

    public static boolean isLoggedIn() {
        return AccountPreference.prefs().getUserNo() > 0
                && StringUtils.isNotEmpty(AccountPreference.prefs().getFullAuthToken());
    }

    /** Asks for the instant credential that the "credential" header of account requests carries. */
    public static void requestToken(ApiCallback<Token> callback) {
        ApiCallExecutor.getInstance().enqueue(service(VerificationService.class).getInstantCredential(), callback);
    }

    /** No name (it is chosen later with the profile) passes; a given one must be 1 to 20 characters. */
    public static boolean isValidUserName(Context context, String userName) {
        if (userName == null) {
            return true;
        }
        if (StringUtils.isBlank(userName) || userName.length() > MAX_USER_NAME_LENGTH) {
            ToastUtil.show(context.getString(R.string.signup_user_name_invalid, MAX_USER_NAME_LENGTH));
            return false;
        }
        return true;
    }

    /**
     * The server's answer to a sign-in, sign-up or password reset step: an email token means a code
     * was mailed (to verify a sign-up, or to reset a password), a password token that the new
     * password may be set; a login token signs in.
     */
    public static void handleAuthResult(Activity activity, AccountAuth accountAuth, AccountType accountType, AccountFlow flow) {
        String email = AccountPreference.prefs().getTemporaryEmail();
        if (accountAuth.getTokenType() == AccountAuth.TokenType.EMAILTOKEN && accountAuth.getAction() == AccountAuth.Action.SIGNUP) {
            // the code's check is sent with this token (SignUpEmailVerificationFragment)
            saveVerification(accountAuth, AccountPreference.VerificationType.EMAIL_SIGN_UP);
            if (flow != null) {
                flow.showEmailVerification(email);
            }
            return;
        }
        if (accountAuth.getTokenType() == AccountAuth.TokenType.EMAILTOKEN) {
            // a password reset: the code's check is sent with this token (ResetPasswordEmailFragment)
            saveVerification(accountAuth, AccountPreference.VerificationType.EMAIL_RESET_PASSWORD_AUTH_NUMBER);
            if (flow != null) {
                flow.showPasswordResetVerification(email);
            }
            return;
        }
        if (accountAuth.getTokenType() == AccountAuth.TokenType.PASSWORDTOKEN) {
            // the new password is sent with this token (PasswordInputFragment)
            saveVerification(accountAuth, AccountPreference.VerificationType.EMAIL_RESET_PASSWORD_INPUT_PASSWORD);
            if (flow != null) {
                flow.showPasswordInput(email);
            }
            return;
        }
        completeSignIn(activity, accountAuth, accountType, flow);
    }

    /**
     * Stores the session, points the API at it, syncs the profile and moves the flow on: to the
     * event push agreement, the profile setup, or its end.
     */
    public static void completeSignIn(Activity activity, AccountAuth accountAuth, AccountType accountType, AccountFlow flow) {
        if (accountAuth.getTokenType() == AccountAuth.TokenType.EMAILTOKEN
                || accountAuth.getTokenType() == AccountAuth.TokenType.PASSWORDTOKEN) {
            handleAuthResult(activity, accountAuth, accountType, flow);
            return;
        }
        if (accountAuth.getAuthorization() == null) {
            ToastUtil.show(R.string.signin_failed);
            return;
        }
        AccountPreference.prefs().saveUserAuth(accountAuth.getAuthorization());
        BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(ApplicationHolder.getApplication()));
        syncAccount();
        if (flow == null || activity == null || activity.isFinishing()) {
            return;
        }
        if (accountAuth.isNeedEventPushAgreement()) {
            flow.showAgreement(accountAuth.isNeedDefaultProfileSetting(), accountType, accountAuth.getAction());
        } else if (accountAuth.isNeedDefaultProfileSetting()) {
            flow.showProfileSetup(accountType, accountAuth.getAction());
        } else {
            flow.finishAccountFlow();
        }
    }

    /** Sends the new account's answer to the event push agreement. */
    public static void sendEventPushAgreement(boolean agreed, ApiCallback<Void> callback) {
        ApiCallExecutor.getInstance().enqueue(service(EtcService.class).setServicePushAgreement(agreed), callback);
    }

    /** Reads the signed-in user's profile from the server into AccountPreference. */
    public static void syncAccount() {
        ApiCallExecutor.getInstance().enqueue(service(UserService.class).getMyProfile(), new ApiCallback<MyProfile>() {
            @Override
            public void onComplete(MyProfile myProfile) {
                if (myProfile != null) {
                    AccountPreference.prefs().updateProfile(myProfile);
                }
            }
        });
    }

    /** Trades the refresh token for a new access token and stores it. */
    public static void refresh() {
        final AccountPreference prefs = AccountPreference.prefs();
        if (StringUtils.isEmpty(prefs.getRefreshAuthToken())) {
            return;
        }
        requestToken(new ApiCallback<Token>() {
            @Override
            public void onComplete(Token token) {
                RefreshTokenParams params = new RefreshTokenParams(prefs.getFullAuthToken(), prefs.getRefreshAuthToken(),
                        DeviceInfo.getInstance().getDeviceId());
                ApiCallExecutor.getInstance().enqueue(service(VerificationService.class).refreshToken(params, token.getCredential()),
                        new ApiCallback<AccountAuth>() {
                            @Override
                            public void onComplete(AccountAuth accountAuth) {
                                if (accountAuth != null && accountAuth.getAuthorization() != null) {
                                    AccountPreference.prefs().saveUserAuth(accountAuth.getAuthorization());
                                    BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(ApplicationHolder.getApplication()));
                                }
                            }
                        });
            }
        });
    }

    /**
     * Deletes the account on the server; on success the stored session is dropped and the activity
     * closes. A BAND member's account is refused and handed to the callback.
     */
    public static void deleteAccount(final Activity activity, AccountDeleteParams params, final AccountDeleteCallback callback) {
        ApiCallExecutor.getInstance().enqueue(service(AccountService.class).leave(DeviceInfo.getInstance().getDeviceId(), params),
                new ProgressApiCallback<Void>(activity) {
                    @Override
                    public void onSuccess(Void result) {
                        AccountPreference.prefs().clearAll();
                        BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(ApplicationHolder.getApplication()));
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (error != null && SignupFailError.valueOf(error.getErrorCode()) == SignupFailError.IS_BAND_MEMBER) {
                            callback.onBandMember();
                            return;
                        }
                        super.onError(error);
                    }
                });
    }

    private static void saveVerification(AccountAuth accountAuth, AccountPreference.VerificationType type) {
        AccountPreference.prefs().setVerification(accountAuth.getAuthorization().getToken(),
                accountAuth.getAuthorization().getValidateAt(), type);
    }

    private static <T> T service(Class<T> service) {
        return BangApiCaller.getInstance().create(service);
    }
}
