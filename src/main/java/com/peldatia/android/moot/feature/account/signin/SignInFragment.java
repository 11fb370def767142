/*
 * Collects a phone number or email plus a password for sign-in, with the AccountType and a
 * password-only mode chosen by the newInstance arguments. onCreateView prefills and shows the
 * inputs for that type, and each text change re-checks isFormValid to enable or disable the
 * toolbar OK item. The OK item, or Enter in the password field, runs submit, which starts the
 * matching sign-in manager; AccountAuthManager passes its result to the host's SignInCallback.
 * Tapping the container, which is visible only for EMAIL, instead hands the entered value to the
 * host via onAccountValueEntered.
 */
package com.peldatia.android.moot.feature.account.signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragSigninBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.PhoneSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.SigninErrorToastHandler;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.DeviceInfo;

/**
 * 전화번호, 이메일으로 로그인을 하기 위해 번호나 이메일을 입력 받는 화면.
 * <p>
 * Parameter로 전화번호로 접근하면 전화번호 입력, 이메일 접근이면 이메일 입력을 나타냄.
 */

public class SignInFragment extends BaseFragment {

    /**
     * When true, both identifier inputs are hidden and only the password is shown, but isFormValid
     * still validates the prefilled identifier.
     */
    private boolean passwordMode;
    private AccountType accountType;
    private SignInCallback callback;

    private FragSigninBinding binding;

    private TextMenuOption toolbarMenuItem;

    private PhoneSigninManager phoneSignInManager;
    private EmailSigninManager emailSignInManager;


    /**
     * Routes every sign-in result, success or error, through AccountAuthManager with the activity
     * callback so the host decides what happens next.
     */
    private SigninErrorToastHandler resultListener = new SigninErrorToastHandler() {
        @Override
        public void showError(AccountAuth accountAuth, AccountType type) {
            AccountAuthManager.handleAuthResult(getActivity(), accountAuth, type, callback);
        }
    };

    /**
     * The value goes under phoneNumber for PHONE and under email for every other type, matching
     * the keys that onCreateView prefills from.
     */
    public static Fragment newInstance(AccountType type, String value, boolean isPasswordMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountType", type);
        bundle.putBoolean("isPasswordMode", isPasswordMode);
        bundle.putString(type == AccountType.PHONE ? "phoneNumber" : "email", value);

        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SignInCallback; it also receives sign-in results
        // through resultListener.
        callback = (SignInCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passwordMode = getArguments().getBoolean("isPasswordMode");
        accountType = (AccountType) getArguments().get("accountType");

        // Created in onCreate, before any view exists, so updateToolbar can use it as soon as a
        // text change arrives.
        toolbarMenuItem = new TextMenuOption<>(0,
                new TextMenuOption.TextMenuOptionListener() {
                    @Override
                    public void onOptionSelected(int itemId) {
                        submit();
                    }
                }, R.string.ok, false);

        phoneSignInManager = new PhoneSigninManager();
        emailSignInManager = new EmailSigninManager();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbarMenuItem.addToMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signin, container, false);
        binding.emailInput.setEmail(getArguments().getString("email"));
        binding.phoneInput.setPhoneNumber(getArguments().getString("phoneNumber"));

        // In password mode both conditions are false, so neither identifier input is visible.
        binding.phoneInput.setVisibility(accountType == AccountType.PHONE && !passwordMode ? View.VISIBLE : View.GONE);
        binding.emailInput.setVisibility(accountType == AccountType.EMAIL && !passwordMode ? View.VISIBLE : View.GONE);

        binding.phoneInput.setErrorDisable(false);
        binding.emailInput.setErrorDisable(false);
        binding.passwordInput.setErrorDisable(false);
        binding.passwordInput.setValidLength(6);

        // All three inputs share textWatcher, so any edit refreshes the OK item's enabled state.
        binding.phoneInput.setOnDataChangedListener(textWatcher);
        binding.emailInput.setOnDataChangedListener(textWatcher);
        binding.passwordInput.setOnDataChangedListener(textWatcher);
        // Enter is caught only on the password field, the last input, where it submits the form.
        binding.passwordInput.setOnKeyListener(keyListener);

        binding.container.setOnClickListener(clickListener);

        // Focus goes to the first input that still needs text: in password mode, or when a
        // prefilled value is already valid (for example an email handed back from another screen),
        // focus skips to the password.
        if (passwordMode || binding.phoneInput.isPhoneNumberValid() || binding.emailInput.isEmailValid()) {
            binding.passwordInput.requestFocus();
        } else {
            if (accountType == AccountType.PHONE) {
                binding.phoneInput.focusPhoneInput();
            } else {
                binding.emailInput.requestFocus();
            }
        }

        if (accountType == AccountType.EMAIL) {
            binding.container.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.GONE);
        }

        binding.signupButtonText.setVisibility(View.VISIBLE);
        binding.signinTitleByBandText.setVisibility(View.GONE);

        // Title priority: password mode comes first, then the DeviceInfo installed check, which
        // swaps to the other title view, then the account type.
        if (passwordMode) {
            binding.signupButtonText.setText(R.string.signin_password_title);
        } else if (DeviceInfo.getInstance().getBandInstalled()) {
            binding.signupButtonText.setVisibility(View.GONE);
            binding.signinTitleByBandText.setVisibility(View.VISIBLE);
        } else if (accountType == AccountType.EMAIL) {
            binding.signupButtonText.setText(R.string.signin_email_title);
        } else {
            binding.signupButtonText.setText(R.string.signin_phone_title);
        }

        return binding.getRoot();
    }

    /** The view comes back from the number (Try again): its country code is no saved view state. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the phone number is copied back into the arguments; the email prefill keeps
        // whatever the arguments already held.
        getArguments().putString("phoneNumber", binding.phoneInput.getPhoneNumber());
    }

    @Override
    public void onResume() {
        super.onResume();

        showKeyboardOnFocus();

        // Only PHONE and EMAIL log an entry event; other types log nothing.
        switch (accountType) {
            case PHONE:
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOGIN_PHONE);
                break;
            case EMAIL:
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LOGIN_EMAIL);
                break;
            default:
                break;

        }

    }

    void updateToolbar() {
        if (isFormValid()) {
            toolbarMenuItem.setEnabled(true);
        } else {
            toolbarMenuItem.setEnabled(false);
        }
    }

    /**
     * All three validity checks run regardless of type, but only the matching identifier is
     * combined with the password; for example, a PHONE form with a valid number and an invalid
     * password returns false. Any type other than PHONE or EMAIL returns false, so the OK item
     * stays disabled.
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
     * This is a field initializer, so the listener already exists when onCreateView registers it.
     */
    TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateToolbar();
        }
    };

    private void submit() {

        // Keyboard and focus are cleared before the validity check, so even a rejected submit
        // dismisses the keyboard.
        hideKeyboardOnFocus();
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        if (!isFormValid()) {
            return;
        }

        // Both managers report back through resultListener; other account types start no sign-in.
        switch (accountType) {
            case PHONE:
                phoneSignInManager.signIn(getActivity(), binding.phoneInput.getPhoneNumber(), binding.passwordInput.getPassword(), true, resultListener);
                break;
            case EMAIL:
                emailSignInManager.signIn(getActivity(), binding.emailInput.getEmail(), binding.passwordInput.getPassword(), true, resultListener);
                break;
            default:
                break;
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reads the value from the input that matches the type, even though the container is
            // visible only for EMAIL.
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
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on ACTION_UP submits once per Enter press instead of on both down and
            // up; returning false leaves the event to the view's default handling.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                submit();
            }
            return false;
        }
    };

}
