package com.peldatia.android.moot.feature.account.signin.reset;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.manager.AccountManager;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.api.AccountApi;
import com.peldatia.android.moot.feature.account.signin.SigninListener;
import com.peldatia.android.moot.feature.account.signup.EmailVerificationFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.HashMap;

/**
 * Email-code step of the password reset flow; reuses the signup verification screen and only swaps
 * in the reset-specific API calls and analytics.
 */
public class PasswordResetEmailVerificationFragment extends EmailVerificationFragment {
    private SigninListener signinHost;

    public static BaseFragment newInstance(String email) {
        PasswordResetEmailVerificationFragment fragment = new PasswordResetEmailVerificationFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Only the email is read from arguments, since none of the parent's view setup runs here.
        email = getArguments().getString("email");
    }

    @Override
    protected void onCodeEntered(String code) {

        // The device id is sent with the code so the returned AccountAuth can be used directly to
        // sign in.
        emailSignupApi.verifyEmail(getActivity(), email, AccountManager.getInstance().getDeviceId(), code, new ApiCallback<AccountAuth>() {
            @Override public void onSuccess(AccountAuth result) {
                super.onSuccess(result);

                // A valid code signs the user in through the host activity instead of leading to a
                // separate new-password screen.
                AccountApi.signin(getActivity(), result, AccountType.EMAIL, signinHost);
                hideKeyboardForFocus();
            }

            @Override public void onError(ApiError apiError) {
                super.onError(apiError);
                binding.errorView.setVisibility(View.VISIBLE);

            }
        });
    }


    /**
     * Left empty so the parent's listeners are not installed on this screen.
     */
    @Override protected void setUpListeners() {

    }

    @Override
    protected void requestCode() {
        HashMap<String, Object> propertySet = new HashMap<>();
        propertySet.put("auth_number_type", "resetpassword");
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.INPUT_AUTH_NUMBER, propertySet);
    }

    @Override
    protected void onResendRequested() {
        emailSignupApi.resendEmailCode(getActivity(), email, new ApiCallback<AccountAuth>() {
            @Override public void onSuccess(AccountAuth accountAuth) {
                super.onSuccess(accountAuth);
                // The new token and its validity time are stored under the reset-password type so
                // they do not overwrite a signup code.
                AccountManager.getInstance().saveAuthNumber(accountAuth.getAuthorization().getToken(), accountAuth.getAuthorization().getValidateAt(), AccountManager.AuthNumberType.EMAIL_RESET_PASSWORD_AUTH_NUMBER);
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
