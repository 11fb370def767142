/*
 * Shows the email sign-up entry screen, whose sign-up button is enabled and colored according to
 * field validity. The host activity serves as both SignUpCallback and SignUpMenuListener, and the
 * latter is bound to the layout as its presenter. Submitting first gets an instant credential
 * token from the verification service. It then sends the email, encrypted password and device
 * details, with that token, to the account service's email validation. Only if that call succeeds
 * does it call SignUpCallback.signUp; an error is shown under the password field, and a progress
 * dialog covers both requests.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.intro.EmailSigninParams;
import com.peldatia.android.api.entity.intro.Token;
import com.peldatia.android.api.entity.push.PushType;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.VerificationService;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragSignupMenuBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class SignUpMenuFragment extends BaseFragment implements TextMenuOption.TextMenuOptionListener {

    private static Logger logger = Logger.forTag("SignUpWithPhoneFragment");

    private FragSignupMenuBinding binding;

    private SignUpCallback listener;
    /**
     * The host activity as a SignUpMenuListener, also handed to the layout binding as its
     * presenter.
     */
    protected SignUpMenuListener callback;

    private AccountType accountType;

    /**
     * Both service clients are built when the fragment is constructed and are reused for every
     * submit.
     */
    private AccountService accountService =  BangApiCaller.getInstance().create(AccountService.class);
    private VerificationService verificationService = (VerificationService) BangApiCaller.DirectService.VERIFICATION.get();

    private DeviceInfo deviceInfo = DeviceInfo.getInstance();

    public static Fragment newInstance(AccountType accountType) {

        Fragment fragment = new SignUpMenuFragment();

        Bundle args = new Bundle();
        args.putSerializable("accountType", accountType);

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        listener = (SignUpCallback) activity;
        // The host activity must implement both interfaces, or attaching throws
        // ClassCastException.
        callback = (SignUpMenuListener) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the sign-up form, only the account type is kept across recreation.
        if (savedInstanceState == null) {
            accountType = (AccountType) getArguments().getSerializable("accountType");
        } else {
            accountType = (AccountType) savedInstanceState.getSerializable("accountType");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_signup_menu, container, false);

        // The layout calls the listener methods directly; onAttach has already set callback,
        // because attachment comes before view creation.
        binding.setPresenter(callback);

        binding.emailInput.setOnDataChangedListener(textWatcher);
        binding.emailInput.setEmail(getArguments().getString("email")); // the typed email, when Back comes from the agreements

        binding.passwordInput.setOnDataChangedListener(textWatcher);

        // Pressing Enter in the password field submits through keyListener.
        binding.passwordInput.setOnKeyListener(keyListener);

        binding.signupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        binding.passwordInput.setNeedValidation(false);

        setAccountType(accountType);

        // Runs after the argument email is set, so a non-empty temporary email from preferences
        // replaces it and focus moves to the password.
        if( StringUtils.isNotEmpty( AccountPreference.prefs().getTemporaryEmail()) ) {
            binding.emailInput.setEmail(AccountPreference.prefs().getTemporaryEmail());
            binding.passwordInput.requestFocus();
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateSubmitState();

        logScreen();
    }

    protected void logScreen() {

        // Logged on every resume, whatever the account type.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SIGN_UP_METHOD);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This is the same key onCreate reads back after recreation.
        outState.putSerializable("accountType", accountType);
    }

    void setAccountType(AccountType accountType) {
        this.accountType = accountType;

        // Only EMAIL shows the email field and gives it focus; other types hide it.
        boolean showEmail = accountType == AccountType.EMAIL;

        binding.emailInput.setVisibility(showEmail ? View.VISIBLE : View.GONE);

        switch(accountType) {
            case EMAIL:
                binding.emailInput.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity and used by the layout as its presenter.
     */
    public interface SignUpMenuListener {

        void onAccountTypeSelected(AccountType accountType);

        void onBackRequested();

        /** "Already have an account? Sign in": the sign-in menu, over the sign-up menu. */
        void onSignInRequested();
    }

    @Override
    public void onOptionSelected(int optionId) {
        submit();
    }

    boolean isFormValid() {
        boolean isEmailValid = binding.emailInput.isEmailValid();
        boolean isPasswordValid = binding.passwordInput.isValid();

        // Any type other than EMAIL counts as valid. For EMAIL, both the address and the password
        // must pass.
        switch(accountType) {
            default:
                return true;

            case EMAIL:
                return isEmailValid && isPasswordValid;
        }
    }

    boolean canSubmit() {
        return isFormValid();
    }

    void updateSubmitState() {

        // Besides enabling or disabling the button, the title and background switch between the
        // enable and disable color resources, so the button looks inactive while the form is
        // invalid.
        if (canSubmit()) {
            binding.signupButton.setEnabled(true);
            binding.signupButton.setTextColor(ResourceUtil.getColor(R.color.signup_button_title_enable));
            ViewStyles.setRoundedBackground(binding.signupButton, 0f, 0, ScreenUtil.getInstance().dpToPx(2f), true, null, ResourceUtil.getColor(R.color.signup_button_background_enable));
        } else {
            binding.signupButton.setEnabled(false);
            binding.signupButton.setTextColor(ResourceUtil.getColor(R.color.signup_button_title_disable));
            ViewStyles.setRoundedBackground(binding.signupButton, 0f, 0, ScreenUtil.getInstance().dpToPx(2f), true, null, ResourceUtil.getColor(R.color.signup_button_background_disable));
        }

    }

    /**
     * 입력값의 변화를 감지한다.
     */
    TextChangeListener textWatcher = new TextChangeListener() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit in either field re-checks validity and restyles the button.
            updateSubmitState();
        }
    };

    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the release of Enter submits, so one press submits once rather than on both
            // down and up; returning false lets the field still handle the key.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {

                submit();

            }

            return false;
        }
    };

    public void submit() {

        // The keyboard is hidden and focus cleared before validating, so this happens even when
        // submit returns early.
        hideKeyboardOnFocus();

        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        if (!canSubmit()) {
            return;
        }

        // Logged only when the form has passed validation.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SIGN_UP_ENTER);

        switch(accountType) {
            case EMAIL:
                // Stored in the fragment's arguments so that onCreateView refills the field when
                // the view is created again.
                getArguments().putString("email", binding.emailInput.getEmail());

                // The progress dialog stays open across both calls. It is closed when the first
                // call fails, when the activity is gone after the first call, or after the second
                // call ends.
                ProgressDialogHelper.show(getActivity());

                // First step: fetch a Token whose credential authorizes the validation request
                // that follows.
                ApiCallExecutor.getInstance().enqueue(verificationService.getInstantCredential(), new ToastApiCallback<Token>() {
                    @Override
                    public void onComplete(Token token) {
                        super.onComplete(token);
                        // If the activity is gone, the second request is skipped and the dialog is
                        // closed.
                        if(getActivity() == null || getActivity().isFinishing()) {
                            ProgressDialogHelper.dismiss();
                            return;
                        }

                        // Second step: the password is encrypted with CryptoUtility and sent with
                        // the device id, model name, push type key and client info. The token's
                        // credential goes as a separate argument.
                        ApiCallExecutor.getInstance().enqueue(accountService.signInValidationByEmail(
                                new EmailSigninParams(
                                        binding.emailInput.getEmail(),
                                        CryptoUtility.encrypt(binding.passwordInput.getPassword()),
                                        deviceInfo.getDeviceId(),
                                        DeviceInfo.getDeviceModelName(),
                                        PushType.GCM.getBandKey(),
                                        ClientInfoUtility.getClientInfo(getActivity())
                                ),
                                token.getCredential()
                        ), new ToastApiCallback() {
                            @Override
                            public void onComplete(Object o) {
                                super.onComplete(o);

                                // Sign-up is passed on only after validation succeeds, with the
                                // password as typed; the activity performs the actual sign-up.
                                listener.signUp(
                                        binding.emailInput.getEmail(),
                                        binding.passwordInput.getPassword(),
                                        accountType);
                            }

                            @Override
                            public void onError(ApiError e) {
                                super.onError(e);

                                // The server's error message appears under the password field so
                                // the user can correct it.
                                binding.passwordInput.showErrorMessage(true, e.getErrorMessage());
                            }

                            @Override
                            public void onPostExecute(boolean isError) {
                                super.onPostExecute(isError);

                                ProgressDialogHelper.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onPostExecute(boolean success) {
                        super.onPostExecute(success);

                        // On failure the validation call is never sent, so the dialog is closed
                        // here.
                        if (!success) {
                            ProgressDialogHelper.dismiss();
                        }
                    }
                });
                break;
            default:
                break;
        }

    }
}
