/*
 * Shows the sign-in menu: one identifier input for the AccountType from newInstance, a password
 * input, and a submit text styled as a button. Each text change re-runs isFormValid and restyles
 * the button. The button, or Enter in the password field, runs submit, which logs SIGN_IN_ENTER
 * and starts the matching sign-in manager; AccountAuthManager routes the result to the host's
 * SignInCallback. For EMAIL, submit saves the email into the arguments before sign-in so a rebuilt
 * view refills it. The password reset text, shown only for EMAIL, hands the entered value to the
 * host via onAccountValueEntered.
 */
package com.peldatia.android.moot.feature.account.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.PhoneSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.SigninErrorToastHandler;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.HashMap;
import java.util.Map;

/**
 * 로그인 메뉴를 보여주는 화면.
 */

public class SignInMenuFragment extends BaseFragment {
    protected SignInMenuListener listener;
    protected SignInCallback callback;

    private FragSigninMenuBinding binding;
    /**
     * The EMAIL default holds only until onCreate replaces it with the argument value.
     */
    private AccountType accountType = AccountType.EMAIL;

    private PhoneSigninManager phoneSignInManager;
    private EmailSigninManager emailSignInManager;

    public static Fragment newInstance(AccountType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountType", type);

        SignInMenuFragment fragment = new SignInMenuFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement both SignInMenuListener and SignInCallback, or
        // attaching throws ClassCastException.
        listener = (SignInMenuListener) activity;
        callback = (SignInCallback) activity;
        // The managers are created on every attach, so a reattached fragment gets new ones.
        emailSignInManager = new EmailSigninManager();
        phoneSignInManager = new PhoneSigninManager();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountType = (AccountType) getArguments().get("accountType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signin_menu, container, false);
        // 410, 106: binding variable ids of the menu listener and the callback
        binding.setVariable(410, listener);
        binding.setVariable(106, callback);

        // newInstance stores neither key, so on first creation both reads return null.
        binding.emailInput.setEmail(getArguments().getString("email"));
        binding.phoneInput.setPhoneNumber(getArguments().getString("phoneNumber"));

        // There is no password mode here, so the input for the type is always shown.
        binding.phoneInput.setVisibility(accountType == AccountType.PHONE ? View.VISIBLE : View.GONE);
        binding.emailInput.setVisibility(accountType == AccountType.EMAIL ? View.VISIBLE : View.GONE);

        binding.phoneInput.setErrorDisable(false);
        binding.emailInput.setErrorDisable(false);
        binding.passwordInput.setErrorDisable(false);

        binding.phoneInput.setOnDataChangedListener(textWatcher);
        binding.emailInput.setOnDataChangedListener(textWatcher);
        // The submit text acts as the form's button; updateSubmitButton controls whether it is
        // enabled.
        binding.signupButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        binding.passwordInput.setValidLength(6);
        binding.passwordInput.setOnDataChangedListener(textWatcher);
        binding.passwordInput.setOnKeyListener(keyListener);


        // The reset text reports the entered identifier to the host; it is visible only for EMAIL.
        binding.passwordResetText.setOnClickListener(clickListener);

        // Focus goes to the password when a prefilled identifier is already valid; otherwise it
        // goes to the empty identifier input.
        if (binding.phoneInput.isPhoneNumberValid() || binding.emailInput.isEmailValid()) {
            binding.passwordInput.requestFocus();
        } else {
            if (accountType == AccountType.PHONE) {
                binding.phoneInput.focusPhoneInput();
            } else {
                binding.emailInput.requestFocus();
            }
        }

        // EMAIL shows the reset text and the email-only view; any other type shows the phone-only
        // view instead.
        if (accountType == AccountType.EMAIL) {
            binding.passwordResetText.setVisibility(View.VISIBLE);
            binding.phoneOnlyView.setVisibility(View.GONE);
            binding.emailOnlyView.setVisibility(View.VISIBLE);
        } else {
            binding.passwordResetText.setVisibility(View.GONE);
            binding.phoneOnlyView.setVisibility(View.VISIBLE);
            binding.emailOnlyView.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restyles the button on each resume, so a form prefilled in onCreateView shows its real
        // state before any typing.
        updateSubmitButton();

        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOGIN_METHOD);
    }

    /**
     * Enables and colors the button from isFormValid; both branches draw the same rounded
     * background with a 2dp value converted to pixels and differ only in colors.
     */
    void updateSubmitButton() {
        if (isFormValid()) {
            binding.signupButtonText.setEnabled(true);
            binding.signupButtonText.setTextColor(ResourceUtil.getColor(R.color.signup_button_title_enable));
            ViewStyles.setRoundedBackground(binding.signupButtonText, 0.0F, 0
                    , ScreenUtil.getInstance().dpToPx(2.0F), true, null, ResourceUtil.getColor(R.color.signup_button_background_enable));
        } else {
            binding.signupButtonText.setEnabled(false);
            binding.signupButtonText.setTextColor(ResourceUtil.getColor(R.color.signup_button_title_disable));
            ViewStyles.setRoundedBackground(binding.signupButtonText, 0.0F, 0
                    , ScreenUtil.getInstance().dpToPx(2.0F), true, null, ResourceUtil.getColor(R.color.signup_button_background_disable));
        }
    }


    /**
     * Runs all three checks, then combines only the identifier that matches the type with the
     * password; for example, an EMAIL form with a valid email and an invalid password returns
     * false, and any other type returns false.
     */
    public boolean isFormValid() {
        boolean isPhoneValid = binding.phoneInput.isPhoneNumberValid();
        boolean isEmailValid = binding.emailInput.isEmailValid();
        boolean isPasswordValid = binding.passwordInput.isValid();

        switch (accountType) {
            case PHONE:
                return isPhoneValid && isPasswordValid;
            case EMAIL:
                return isEmailValid && isPasswordValid;
        }
        return false;
    }

    /**
     * Registered on all three inputs, so any edit restyles the submit button.
     */
    TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }
    };


    private void submit() {

        // Keyboard and focus are cleared before the check, so a rejected submit still dismisses
        // the keyboard.
        hideKeyboardOnFocus();
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        if (!isFormValid()) {
            return;
        }

        // The analytics event is logged before sign-in starts, with account_type set to
        // phone_number or email; other types log nothing and start no sign-in.
        Map<String, Object> params = new HashMap<String, Object>();
        switch (accountType) {
            case PHONE:
                params.put("account_type", "phone_number");
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SIGN_IN_ENTER, params);
                phoneSignInManager.signIn(getActivity(), binding.phoneInput.getPhoneNumber(), binding.passwordInput.getPassword(), true, resultListener);
                break;
            case EMAIL:
                params.put("account_type", "email");
                getArguments().putString("email", binding.emailInput.getEmail()); // onCreateView fills it in again after the failure screen
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SIGN_IN_ENTER, params);
                emailSignInManager.signIn(getActivity(), binding.emailInput.getEmail(), binding.passwordInput.getPassword(), true, resultListener);
                break;
            default:
                break;
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (accountType) {
                case PHONE:
                    callback.onAccountValueEntered(AccountType.PHONE, binding.phoneInput.getPhoneNumber());
                    break;
                case EMAIL:
                    callback.onAccountValueEntered(AccountType.EMAIL, binding.emailInput.getEmail());
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Acts only on ACTION_UP, so one Enter press submits once; returning false lets the view still
     * handle the key.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                submit();
            }
            return false;
        }
    };

    /**
     * Every sign-in result, success or error, goes to AccountAuthManager along with the host's
     * SignInCallback.
     */
    private SigninErrorToastHandler resultListener = new SigninErrorToastHandler() {
        @Override
        public void showError(AccountAuth accountAuth, AccountType type) {
            AccountAuthManager.handleAuthResult(getActivity(), accountAuth, type, callback);
        }
    };

    /**
     * The host activity implements this; onAttach casts the activity to it, and onCreateView hands
     * it to the layout binding.
     */
    public interface SignInMenuListener {
        void onAccountTypeChanged(AccountType type);

        void onCloseRequested();

    }
}
