/*
 * Shows a sign-up form with an email or a phone field plus a password, chosen by the AccountType
 * given to newInstance. An agreement line is added when UserInfo.isKorean() is false. Text changes
 * and onResume re-check the form to enable the toolbar confirm option, and choosing that option
 * calls submit. Submit either hands the values to the host activity through SignUpCallback.signUp
 * or, for email with the agreement shown, signs up through EmailSigninManager and routes the
 * result to AccountAuthManager. The account type and the agreement flag survive recreation through
 * the saved-instance bundle.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.entity.api.error.SignupFailError;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragSignupBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.account.manager.SigninManager;
import com.peldatia.android.moot.feature.account.manager.basic.EmailSigninManager;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;

public class SignUpFragment extends BaseFragment implements TextMenuOption.TextMenuOptionListener {

    private static Logger logger = Logger.forTag("SignUpWithPhoneFragment");

    private TextMenuOption toolbarButton;

    private FragSignupBinding binding;

    private SignUpCallback listener;

    private EmailSigninManager accountManager;

    private AccountType accountType;

    /**
     * True while the agreement text is shown; submit also uses it to decide whether it signs up
     * here or leaves that to the activity.
     */
    private boolean agreeVisible;

    public static Fragment newInstance(AccountType accountType) {

        Fragment fragment = new SignUpFragment();

        Bundle args = new Bundle();
        // Read back in onCreate under the same key on first creation.
        args.putSerializable("accountType", accountType);

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement SignUpCallback, or this cast throws ClassCastException
        // when the fragment is attached.
        listener = (SignUpCallback) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first creation the type comes from the arguments and visibility from the locale
        // check. After recreation both come from onSaveInstanceState, so the agreement choice
        // stays fixed.
        if (savedInstanceState == null) {
            this.accountType = (AccountType) getArguments().getSerializable("accountType");
            this.agreeVisible = !UserInfo.isKorean();
        } else {
            this.accountType = (AccountType) savedInstanceState.getSerializable("accountType");
            this.agreeVisible = savedInstanceState.getBoolean("isAgreeVisible");
        }

        // Created here so it exists before onCreateOptionsMenu, onResume and the text watcher use
        // it.
        toolbarButton = new TextMenuOption<>(0, this, R.string.confirm, false);

        accountManager = new EmailSigninManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup, container, false);

        // All three inputs share one watcher, so an edit in any of them re-evaluates the confirm
        // option.
        binding.phoneInput.setOnDataChangedListener(textWatcher);
        binding.emailInput.setOnDataChangedListener(textWatcher);
        binding.passwordInput.setOnDataChangedListener(textWatcher);

        // Both setters touch binding, so they can only run after inflation.
        setAccountType(accountType);
        setAgreeVisible(agreeVisible);

        // A temporary email, written by submit before a direct sign-up, refills the field and
        // moves focus to the password. Because this runs after setAccountType, it overrides the
        // focus set there.
        if( StringUtils.isNotEmpty( AccountPreference.prefs().getTemporaryEmail()) ) {
            binding.emailInput.setEmail(AccountPreference.prefs().getTemporaryEmail());
            binding.passwordInput.requestFocus();
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        showKeyboardOnFocus();

        // Sets the confirm option from the current field contents, which also covers values
        // prefilled before any text change has fired.
        updateSubmitState();

        logScreen();
    }

    protected void logScreen() {
        // Only the email form logs a scene-enter event; other types log nothing.
        switch(accountType) {
            case EMAIL:
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SIGN_UP_EMAIL);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onCreate reads after recreation.
        outState.putSerializable("accountType", accountType);
        outState.putBoolean("isAgreeVisible", agreeVisible);
    }

    void setAccountType(AccountType accountType) {
        this.accountType = accountType;

        // At most one input is visible: EMAIL shows the email field, PHONE shows the phone field,
        // and any other type hides both.
        boolean showEmail = accountType == AccountType.EMAIL;
        boolean showPhone = accountType == AccountType.PHONE;

        binding.phoneInput.setVisibility(showPhone ? View.VISIBLE : View.GONE);
        binding.emailInput.setVisibility(showEmail ? View.VISIBLE : View.GONE);

        switch(accountType) {
            case EMAIL:
                binding.emailInput.requestFocus();
                break;
            case PHONE:
                binding.phoneInput.requestFocus();
                break;
            default:
                break;
        }
    }

    void setAgreeVisible(boolean isVisible) {
        agreeVisible = isVisible;

        // The sentence is built from the format resource, with the terms and policy labels turned
        // into links.
        if (isVisible) {
            binding.titleText.setVisibility(View.VISIBLE);
            AgreementTextHelper.setAgreementText(
                    getActivity(),
                    binding.titleText,
                    getResources().getString(R.string.signup_agreement_for_other_country_format));
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        toolbarButton.addToMenu(menu);
    }

    @Override
    public void onOptionSelected(int optionId) {
        submit();
    }

    private void updateToolbarButton() {
        toolbarButton.setEnabled(isFormValid());
    }

    boolean isFormValid() {
        // All three checks run whatever the type, but only those for the active type decide the
        // result. For example, EMAIL with a valid address and an invalid password returns false.
        boolean isPhoneValid = binding.phoneInput.isPhoneNumberValid();
        boolean isEmailValid = binding.emailInput.isEmailValid();
        boolean isPasswordValid = binding.passwordInput.isValid();

        switch(accountType) {
            // Any type other than EMAIL or PHONE counts as valid.
            default:
                return true;

            case EMAIL:
                return isEmailValid && isPasswordValid;

            case PHONE:
                return isPhoneValid && isPasswordValid;
        }
    }

    /**
     * Both updateSubmitState and submit go through this gate, so the button state and the submit
     * check agree.
     */
    boolean canSubmit() {
        return isFormValid();
    }

    void updateSubmitState() {

        if (canSubmit()) {
            toolbarButton.setEnabled(true);
        } else {
            toolbarButton.setEnabled(false);
        }

    }

    /**
     * 입력값의 변화를 감지한다.
     */
    TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateToolbarButton();
            updateSubmitState();
        }
    };

    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!agreeVisible) {

                    submit();

                }
            }

            return false;
        }
    };

    public void submit() {

        // The keyboard is hidden and focus cleared before validating, so this happens even when
        // the form is rejected.
        hideKeyboardOnFocus();

        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        if (!canSubmit()) {
            return;
        }

        switch(accountType) {
            case EMAIL:
                // Without the agreement the activity performs the sign-up; with it, the fragment
                // signs up directly.
                if (!agreeVisible) {
                    listener.signUp(binding.emailInput.getEmail(), binding.passwordInput.getPassword(), accountType);
                } else {
                    // Saved so onCreateView can refill the email if this screen is built again.
                    AccountPreference.prefs().setTemporaryEmail(binding.emailInput.getEmail());
                    accountManager.signUp(getActivity(), binding.emailInput.getEmail(), binding.passwordInput.getPassword(), null, true, new SigninManager.AccountLoginCallback() {
                        @Override
                        public void onSignInSuccess(AccountAuth auth, AccountType accountType) {
                            // The auth result, the account type and the host callback go to
                            // AccountAuthManager, which decides what follows.
                            AccountAuthManager.handleAuthResult(getActivity(), auth, accountType, listener);
                        }

                        @Override
                        public void onAccountExists(AccountType accountType) {

                            // The callback can arrive after the activity has closed, so the dialog
                            // is shown only while the activity is alive.
                            if (getActivity() == null || getActivity().isFinishing()) return;

                            // Only an existing email account gets a dialog; other account types
                            // are ignored here.
                            if (accountType == AccountType.EMAIL) {
                                DialogHelper.showMessage(
                                        getActivity(),
                                        null,
                                        ResourceUtil.getString(R.string.signup_email_alreay_exist),
                                        R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Confirming the dialog reports the typed email to
                                                // the activity as an existing email account, then
                                                // closes the dialog.
                                                listener.onExistingAccount(
                                                        AccountType.EMAIL,
                                                        binding.emailInput.getEmail());
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onSignUpFailed(SignupFailError error, String emailOrPhoneNumber, AccountType authType) {

                        }
                    });
                }
                break;
            case PHONE:
                if (!agreeVisible) {
                    // Phone sign-up is delegated to the activity with the number read from the
                    // phone input.
                    listener.signUp(binding.phoneInput.getPhoneNumber(), binding.passwordInput.getPassword(), accountType);
                }
                break;
            default:
                break;
        }

    }
}
