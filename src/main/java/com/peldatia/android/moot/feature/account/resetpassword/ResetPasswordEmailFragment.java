/*
 * Adapts EmailVerificationFragment to password reset by overriding its hooks and using its email,
 * accountManager and binding fields. An entered code is sent with the stored verification token,
 * and success completes sign-in as an EMAIL account and hides the keyboard. A resend requests a
 * new auth token and stores its token and validity time in AccountPreference, which is where the
 * next code submission reads the token from. resumeTimer is overridden to log analytics only.
 */
package com.peldatia.android.moot.feature.account.resetpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.signin.SignInCallback;
import com.peldatia.android.moot.feature.account.signup.EmailVerificationFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

public class ResetPasswordEmailFragment extends EmailVerificationFragment {

    private SignInCallback host;

    /**
     * The email is stored under "email", the key loadArguments reads back into the inherited
     * field.
     */
    public static BaseFragment newInstance(String email) {
        BaseFragment fragment = new ResetPasswordEmailFragment();
        Bundle b = new Bundle();
        b.putString("email", email);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initViews() {}

    @Override
    protected void loadArguments() {
        // Fills the inherited email field that both the code submission and the resend use.
        this.email = getArguments().getString("email");
    }

    @Override
    protected void onVerificationCodeEntered(String code) {
        // The token sent with the code is the one stored in preferences, which requestResendCode
        // replaces each time a new code is requested.
        accountManager.requestPasswordTokenForResetPassword(getActivity(), email, AccountPreference.prefs().getVerificationToken(),
                code, new ToastApiCallback<AccountAuth>(){

                    @Override
                    public void onComplete(AccountAuth accountAuth) {
                        super.onComplete(accountAuth);
                        // Sign-in is always completed as an EMAIL account, using the host cast in
                        // onAttach.
                        AccountAuthManager.completeSignIn(getActivity(), accountAuth,AccountType.EMAIL,host);
                        hideKeyboardOnFocus();
                    }

                    @Override
                    public void onError(ApiError e) {
                        super.onError(e);
                        // After the base error handling, the result text view is made visible so
                        // the failed code is reported on screen.
                        binding.resultTextView.setVisibility(View.VISIBLE);
                    }

                });
    }

    @Override
    protected void resumeTimer() {
        // Only logs the auth-number scene, tagged with the reset-password type, and starts no
        // timer of its own.
        HashMap<String,Object> logParams = new HashMap<>();
        logParams.put("auth_number_type", "resetpassword");
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.INPUT_AUTH_NUMBER,logParams);
    }

    @Override
    protected void requestResendCode() {
        accountManager.requestAuthTokenForResetPassword(getActivity(), email, new ToastApiCallback<AccountAuth>(){

            @Override
            public void onComplete(AccountAuth accountAuth) {
                super.onComplete(accountAuth);
                // The new token and its validity time replace the stored verification, marked with
                // the reset-password auth-number type, so the next code entered is checked against
                // this request.
                AccountPreference.prefs().setVerification(accountAuth.getAuthorization().getToken(),
                        accountAuth.getAuthorization().getValidateAt(),AccountPreference.VerificationType.EMAIL_RESET_PASSWORD_AUTH_NUMBER);
                // Tells the user that a new code was sent, and only after the request succeeds.
                ToastUtil.show(R.string.signup_email_verification_resend_desc,Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
            }

        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement SignInCallback; the host stored here is passed to
        // completeSignIn when a code is accepted.
        host = (SignInCallback) activity;
    }
}
