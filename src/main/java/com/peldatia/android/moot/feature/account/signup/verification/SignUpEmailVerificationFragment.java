/*
 * Runs the sign-up step in which the user enters the code that was sent to their email. It does
 * this by overriding the hooks of EmailVerificationFragment. The email travels in the fragment
 * arguments and is read back into the inherited email field. An entered code is sent together with
 * the verification token stored in AccountPreference, and a successful answer completes sign-in. A
 * resend fetches a new token and replaces the stored one, so the next code entry uses it.
 */
package com.peldatia.android.moot.feature.account.signup.verification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.error.SignupFailError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.SigninManager;
import com.peldatia.android.moot.feature.account.signup.EmailVerificationFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;
import java.util.Map;

public class SignUpEmailVerificationFragment extends EmailVerificationFragment {

    /**
     * The "email" key written here must match the one that loadArguments reads. The return type is
     * BaseFragment, so callers only see the base type.
     */
    public static BaseFragment newInstance(String email) {
        SignUpEmailVerificationFragment fragment = new SignUpEmailVerificationFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void resumeTimer() {
        // No timer is touched here; each resume only logs the input-auth-number scene event, with
        // auth_number_type set to "signup".
        Map<String, Object> params = new HashMap<>();
        params.put("auth_number_type", "signup");
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.INPUT_AUTH_NUMBER, params);
    }

    @Override
    protected void loadArguments() {
        // Requires the fragment to have been built through newInstance, since only that path sets
        // arguments.
        email = getArguments().getString("email");
    }

    @Override
    protected void onVerificationCodeEntered(String verificationCode) {
        // The token read here is whatever AccountPreference last stored, including one replaced by
        // requestResendCode.
        accountManager.signInWithAuthorization(getActivity(), email, AccountPreference.prefs().getVerificationToken(), verificationCode, new SigninManager.AccountLoginCallback() {
            @Override
            public void onSignInSuccess(AccountAuth account, final AccountType accountType) {
                // Keyboard is hidden only after completing sign-up has been started; a failed code
                // leaves it open for another try. An answer after the activity is gone (the screen
                // turned) only stores the session.
                AccountAuthManager.completeSignIn(getActivity(), account, accountType, listener);
                hideKeyboardOnFocus();
            }

            @Override
            public void onSignUpFailed(final SignupFailError signupFailError, String message, AccountType accountType) {
                // Only reveals the result text view; the failure type and message are not shown
                // through this callback.
                binding.resultTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAccountExists(final AccountType accountType) {
            }
        });
    }

    @Override
    protected void requestResendCode() {
        // A successful answer carries a fresh authorization, whose token and validity time replace
        // the stored ones.
        accountManager.resendAuthToken(getActivity(), email, new ToastApiCallback<AccountAuth>() {
            @Override
            public void onComplete(AccountAuth data) {
                // Calls the parent first so that ToastApiCallback's own completion handling still
                // runs before the token is saved.
                super.onComplete(data);
                // Tags the stored token as EMAIL_SIGN_UP along with its validate-at time, so it is
                // kept distinct from other verification kinds.
                AccountPreference.prefs().setVerification(data.getAuthorization().getToken(), data.getAuthorization().getValidateAt(), AccountPreference.VerificationType.EMAIL_SIGN_UP);
                ToastUtil.show(R.string.signup_email_verification_resend_desc, Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected void initViews() {
    }

    protected void onCancel() {
    }
}
