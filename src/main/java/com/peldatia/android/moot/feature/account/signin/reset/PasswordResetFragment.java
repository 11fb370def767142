/*
 * First screen of password reset. It shows either an email field or a phone field, chosen by the
 * AccountType argument, and enables the toolbar Send option only while the visible field holds a
 * valid value. onAttach captures the host, onCreate reads the arguments and builds the toolbar
 * option, and onCreateView wires the shared text and key listeners and sets the initial button
 * state. Submitting, from the toolbar or the Enter key, either hands the phone number to the
 * host's onPhoneNumberEntered, or requests a reset auth token for the email and then completes
 * sign-in with the result.
 */
package com.peldatia.android.moot.feature.account.signin.reset;

import android.app.Activity;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragPasswordResetBinding;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.PhoneSigninManager;
import com.peldatia.android.moot.feature.account.signin.SigninListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class PasswordResetFragment extends BaseFragment {

    private String email;
    private String phoneNumber;
    private AccountType accountType;

    private FragPasswordResetBinding binding;
    private PhoneSigninManager accountRequestService;

    private TextMenuOption toolbarButton;
    private SigninListener signinHost;
    private EmailSigninManager passwordResetService;

    public static Fragment newInstance(AccountType accountType, String emailOrPhoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountType", accountType);
        bundle.putString(accountType == AccountType.PHONE ? "phoneNumber" : "email", emailOrPhoneNumber);

        PasswordResetFragment fragment = new PasswordResetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        signinHost = (SigninListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "accountType" argument must be present, because isInputValid and submit switch on
        // it, and switching on a null enum throws NullPointerException.
        accountType = (AccountType) getArguments().get("accountType");
        email = getArguments().getString("email");
        phoneNumber = getArguments().getString("phoneNumber");
        accountRequestService = new PhoneSigninManager();

        passwordResetService = new EmailSigninManager();

        // Built in onCreate because onCreateView calls updateSubmitButton, which needs this option
        // to exist. Selecting it runs the same submit path as the Enter key.
        toolbarButton = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int data) {
                submit();
            }
        }, R.string.send, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_password_reset, container, false);
        // Each layout is visible only for its own type, so a type other than EMAIL or PHONE hides
        // both.
        final boolean showEmail = accountType == AccountType.EMAIL;
        final boolean showPhone = accountType == AccountType.PHONE;
        binding.emailInputLayout.setVisibility(showEmail ? View.VISIBLE : View.GONE);
        binding.phoneInputLayout.setVisibility(showPhone ? View.VISIBLE : View.GONE);

        // Both layouts share one watcher and one key listener, even the hidden one. Validity is
        // always judged by accountType, not by which field fired.
        binding.emailInputLayout.setOnDataChangedListener(textWatcher);
        binding.phoneInputLayout.setOnDataChangedListener(textWatcher);

        binding.phoneInputLayout.setOnKeyListener(enterKeyListener);
        binding.emailInputLayout.setOnKeyListener(enterKeyListener);

        // Focus goes to the phone field only for PHONE and to the email field otherwise.
        if(accountType == AccountType.PHONE) {
            binding.phoneInputLayout.requestFocus();
        }
        else {
            binding.emailInputLayout.requestFocus();
        }
        // Both fields are prefilled, and the one that does not match the type receives the null
        // value read in onCreate.
        binding.phoneInputLayout.setPhoneNumber(phoneNumber);
        binding.emailInputLayout.setEmail(email);


        // Sets the button state from the prefilled value, so a valid prefilled email or number
        // enables Send before any typing.
        updateSubmitButton();
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbarButton.addToMenu(menu);
    }

    TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }
    };

    View.OnKeyListener enterKeyListener = new View.OnKeyListener() {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Only the ACTION_UP of Enter submits, so one key press (down and up) triggers submit
            // once. Returning false lets the field still handle the key itself.
            if(keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                submit();
            }
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.RESET_PASSWORD);
    }

    private void updateSubmitButton() {
        if(isInputValid()) {
            toolbarButton.setEnabled(true);
        }
        else {
            toolbarButton.setEnabled(false);
        }
    }

    /**
     * The default branch returns false, which keeps Send disabled and makes submit return early
     * for any type other than PHONE or EMAIL.
     */
    private boolean isInputValid() {
        switch(accountType) {
            case PHONE:
                return binding.phoneInputLayout.isPhoneNumberValid();
            case EMAIL:
                return binding.emailInputLayout.isEmailValid();
            default:
                return false;
        }
    }

    private void submit() {

        // The keyboard is hidden before the validity check, so an Enter press on invalid input
        // still closes it.
        this.hideKeyboardOnFocus();
        // Validity is checked again here because the Enter key path does not go through the
        // enabled state of the toolbar option.
        if(!isInputValid()) return;

        switch(accountType) {
            case PHONE:
                // The phone path makes no request here; the host takes over the next step with the
                // entered number.
                signinHost.onPhoneNumberEntered(binding.phoneInputLayout.getPhoneNumber());
                break;
            case EMAIL:
                passwordResetService.requestAuthTokenForResetPassword(getActivity(), binding.emailInputLayout.getEmail(), new ProgressApiCallback<AccountAuth>(getActivity()) {
                    @Override
                    public void onSuccess(AccountAuth result) {
                        super.onSuccess(result);
                        // The email is read from the field again at success time, not from the
                        // value that was sent with the request.
                        AccountPreference.prefs().setTemporaryEmail(binding.emailInputLayout.getEmail());

                        AccountAuthManager.completeSignIn(PasswordResetFragment.this.getActivity(), result, AccountType.EMAIL, signinHost);


                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                        // The server's error message is shown as a short toast after the
                        // callback's own error handling; the screen stays on the email input.
                        ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                    }
                });
                break;
            default: break;
        }
    }
}
