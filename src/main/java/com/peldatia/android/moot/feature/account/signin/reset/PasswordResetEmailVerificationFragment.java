/*
 * Screen for entering the emailed code during an email password reset, built on
 * EmailVerificationFragment, whose email, accountManager and binding fields it uses. The email
 * comes from the fragment arguments. When a code is entered, it is sent together with the stored
 * verification token to get an AccountAuth, and sign-in is then completed through the host
 * activity. Asking for a resend requests a new auth token and saves it, with its validity time, in
 * AccountPreference, where the next code entry reads it. The host activity must implement
 * SigninListener, since onAttach casts it.
 */
package com.peldatia.android.moot.feature.account.signin.reset;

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
import com.peldatia.android.moot.feature.account.signin.SigninListener;
import com.peldatia.android.moot.feature.account.signup.EmailVerificationFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

public class PasswordResetEmailVerificationFragment extends EmailVerificationFragment {
    private SigninListener signinHost;

    /**
     * The "email" key written here must match the one loadArguments reads back.
     */
    public static BaseFragment newInstance(String email) {
        PasswordResetEmailVerificationFragment fragment = new PasswordResetEmailVerificationFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments() {
        email = getArguments().getString("email");
    }

    @Override
    protected void onVerificationCodeEntered(String code) {

        // The token is read from preferences at call time, so a resend that succeeded just before
        // (see requestResendCode) is paired with the newly typed code.
        accountManager.requestPasswordTokenForResetPassword(getActivity(), email, AccountPreference.prefs().getVerificationToken(), code, new ToastApiCallback<AccountAuth>() {
            @Override public void onComplete(AccountAuth result) {
                super.onComplete(result);

                // signinHost is set in onAttach, so this relies on the fragment still being
                // attached when the response arrives.
                AccountAuthManager.completeSignIn(getActivity(), result, AccountType.EMAIL, signinHost);
                hideKeyboardOnFocus();
            }

            @Override public void onError(ApiError apiError) {
                super.onError(apiError);
                // On failure the result text view is made visible and the typed code is left in
                // place.
                binding.resultTextView.setVisibility(View.VISIBLE);

            }
        });
    }


    @Override protected void initViews() {

    }

    @Override
    protected void resumeTimer() {
        // This override does no timer work; it only logs a scene-enter analytics event tagged as a
        // reset-password auth number screen.
        HashMap<String, Object> propertySet = new HashMap<>();
        propertySet.put("auth_number_type", "resetpassword");
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.INPUT_AUTH_NUMBER, propertySet);
    }

    @Override
    protected void requestResendCode() {
        accountManager.requestAuthTokenForResetPassword(getActivity(), email, new ToastApiCallback<AccountAuth>() {
            @Override public void onComplete(AccountAuth accountAuth) {
                super.onComplete(accountAuth);
                // Saves the new token, its validateAt value and the
                // EMAIL_RESET_PASSWORD_AUTH_NUMBER type, replacing the earlier token that
                // onVerificationCodeEntered would otherwise send.
                AccountPreference.prefs().setVerification(accountAuth.getAuthorization().getToken(), accountAuth.getAuthorization().getValidateAt(), AccountPreference.VerificationType.EMAIL_RESET_PASSWORD_AUTH_NUMBER);

                ToastUtil.show(R.string.signup_email_verification_resend_desc, Toast.LENGTH_SHORT);
            }

            @Override public void onError(ApiError apiError) {
                super.onError(apiError);
            }
        });

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement SigninListener.
        signinHost = (SigninListener) activity;

    }
}
