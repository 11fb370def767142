/*
 * Starts a password reset for a phone or email account. newInstance stores the account type and
 * puts the username under the phone or email key to match it. onCreateView shows only the matching
 * input, fills it in and sets the toolbar option's enabled state. A submit comes from the toolbar
 * option or from releasing the enter key in either input. A phone number goes straight to the
 * host, while an email first requests a reset token and then completes sign-in through
 * AccountAuthManager with the attached host.
 */
package com.peldatia.android.moot.feature.account.resetpassword;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragPasswordResetBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.PhoneSigninManager;
import com.peldatia.android.moot.feature.account.signin.SignInCallback;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class PasswordResetFragment extends BaseFragment {

    private static final String PARAM_ACCOUNT_TYPE = "accountType";
    private static final String PARAM_EMAIL        = "email";
    private static final String PARAM_PHONE        = "phoneNumber";

    private AccountType          accountType;
    private String               email;
    private String               phoneNumber;
    private TextMenuOption       toolbarMenu;
    private FragPasswordResetBinding   binding;
    private SignInCallback       host;
    private EmailSigninManager   accountManager;
    private PhoneSigninManager phoneSigninManager;

    public static Fragment newInstance(AccountType accountType,String username){
        Bundle b = new Bundle();
        b.putSerializable(PARAM_ACCOUNT_TYPE,accountType);
        // The key depends on the type. For PHONE the username goes under "phoneNumber" and "email"
        // stays unset, so onCreate later reads null for the email, and for any other type the
        // reverse happens.
        b.putString((accountType == AccountType.PHONE) ? PARAM_PHONE : PARAM_EMAIL,username);
        BaseFragment fragment = new PasswordResetFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement SignInCallback or this cast throws; submit and the email success
        // path both call into it.
        host = (SignInCallback) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back as a Serializable and cast to the enum written by newInstance.
        this.accountType  = (AccountType) getArguments().get(PARAM_ACCOUNT_TYPE);
        this.email        = getArguments().getString(PARAM_EMAIL);
        // Only one of email and phoneNumber was written by newInstance, so the other is null here.
        this.phoneNumber  = getArguments().getString(PARAM_PHONE);

        this.phoneSigninManager = new PhoneSigninManager();
        this.accountManager = new EmailSigninManager();

        // The option's listener only calls submit, which does its own validity check before
        // anything is sent.
        this.toolbarMenu = new TextMenuOption<>(Integer.valueOf(0), new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int menuId) {
                submit();
            }
        },R.string.send,false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_password_reset, container, false);

        // For a type that is neither EMAIL nor PHONE both flags are false, so both inputs are
        // hidden and isInputValid keeps the submit option disabled.
        boolean showEmail = accountType == AccountType.EMAIL;
        boolean showPhone = accountType == AccountType.PHONE;

        // show inputs
        binding.emailInputLayout.setVisibility(showEmail ? View.VISIBLE:View.GONE);
        binding.phoneInputLayout.setVisibility(showPhone ? View.VISIBLE:View.GONE);

        // set text change listener so that you can enable or disable the toolbar menu item
        binding.emailInputLayout.setOnDataChangedListener(textWatcher);
        // Both inputs share one watcher because updateSubmitButton checks only the input that
        // matches accountType.
        binding.phoneInputLayout.setOnDataChangedListener(textWatcher);

        //set onKeyListener to be able to handle keyboard input
        binding.phoneInputLayout.setOnKeyListener(keyListener);
        // Both inputs share one key listener, so pressing enter in the visible input submits
        // without using the toolbar.
        binding.emailInputLayout.setOnKeyListener(keyListener);

        // the arguments indicate which input type the user have chosen
        if(accountType==AccountType.PHONE){
            // Focus goes to the input that newInstance's account type made visible.
            binding.phoneInputLayout.requestFocus();
        }else {
            binding.emailInputLayout.requestFocus();
        }

        // the username if already given
        binding.phoneInputLayout.setPhoneNumber(phoneNumber);
        // Both setters are called; the one for the other account type gets the null value left by
        // newInstance.
        binding.emailInputLayout.setEmail(email);

        // check if the input is valid and set the enabled state of the toolbar menu item
        updateSubmitButton();


        return binding.getRoot();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the option created in onCreate to the toolbar menu.
        toolbarMenu.addToMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the reset-password scene each time the fragment resumes.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.RESET_PASSWORD);
    }


    //==================================================================================================================
    //
    // Protected / private
    //
    //==================================================================================================================
    
    private void updateSubmitButton() {
        // Keeps the toolbar option's enabled state equal to the current result of isInputValid.
        if (isInputValid()) {
            toolbarMenu.setEnabled(true);
        } else {
            toolbarMenu.setEnabled(false);
        }
    }

    private boolean isInputValid() {
        // Only the input matching accountType is checked. The default branch returns false, so
        // other account types can never submit.
        switch (accountType) {
            case PHONE:
                return binding.phoneInputLayout.isPhoneNumberValid();
            case EMAIL:
                return binding.emailInputLayout.isEmailValid();
            default:
                return false;
        }
    }

    private void submit() {
        // The keyboard is hidden before the validity check, so it closes even when nothing is
        // sent.
        hideKeyboardOnFocus();
        // Checked again here because the enter-key path reaches submit without passing through the
        // toolbar option's enabled state.
        if (!isInputValid()) {
            return;
        }
        switch (accountType) {
            case PHONE:
                // No request is made for a phone number; the host receives it and decides the next
                // step.
                host.onPhoneChecked(binding.phoneInputLayout.getPhoneNumber());
                break;
            case EMAIL:
                // The email is read from the input when submit runs, so it includes any edit made
                // after the prefill.
                accountManager.requestAuthTokenForResetPassword(getActivity(),
                        binding.emailInputLayout.getEmail(), new ProgressApiCallback(getActivity()) {
                            @Override
                            public void onSuccess(Object o) {
                                // Casts the untyped result to AccountAuth and routes it to
                                // onComplete, which contains the success handling.
                                onComplete((AccountAuth) o);
                            }

                            public void onComplete(AccountAuth accountAuth) {
                                // Passes the result to the base callback's onSuccess first, so its
                                // own success handling still runs before sign-in completes.
                                super.onSuccess(accountAuth);
                                // Stores the email as the temporary email before completing
                                // sign-in, reading the input again at response time.
                                AccountPreference.prefs().setTemporaryEmail(binding.emailInputLayout.getEmail());
                                AccountAuthManager.completeSignIn(PasswordResetFragment.this.getActivity(), accountAuth,AccountType.EMAIL,host);
                            }

                            @Override
                            public void onError(ApiError e) {
                                // Runs the base error handling, then shows the server's error
                                // message as a short toast.
                                super.onError(e);
                                ToastUtil.show(e.getErrorMessage(),Toast.LENGTH_SHORT);
                            }
                        });
                break;
            default:
                break;
        }
    }



    //==================================================================================================================
    //
    // Listeners
    //
    //==================================================================================================================

    // submits when the enter key is released
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-up of enter submits, so one press causes one submit instead of one on
            // down and another on up.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                PasswordResetFragment.this.submit();
            }
            // Returning false lets the input handle the key as usual after the submit.
            return false;
        }
    };

    TextChangeListener textWatcher = new TextChangeListener(){

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

    };


}
