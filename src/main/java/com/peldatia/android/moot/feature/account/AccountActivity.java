package com.peldatia.android.moot.feature.account;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.PhoneVerification;
import com.peldatia.android.api.entity.intro.SimilarAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.manager.SigninManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.AppleLogin;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.FacebookLoginManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.GoogleLoginManager;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.ThirdPartySigninManager;
import com.peldatia.android.moot.databinding.ActSigninBinding;
import com.peldatia.android.moot.feature.account.signin.SignInCallback;
import com.peldatia.android.moot.feature.account.signin.SignInFailFragment;
import com.peldatia.android.moot.feature.account.signin.SignInFragment;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.android.moot.feature.account.signin.SigninListener;
import com.peldatia.android.moot.feature.account.signin.reset.PasswordResetSmsVerificationFragment;
import com.peldatia.android.moot.feature.account.signin.reset.PasswordResetUserVerificationFragment;
import com.peldatia.android.moot.feature.account.signup.SignupAgreementFragment;
import com.peldatia.android.moot.feature.account.signup.EventPushAgreementFragment;
import com.peldatia.android.moot.feature.account.signup.SignUpCallback;
import com.peldatia.android.moot.feature.account.signup.SignUpFragment;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.feature.account.signup.SetDefaultProfileFragment;
import com.peldatia.android.moot.feature.account.signup.SignUpProfileFragment;
import com.peldatia.android.moot.feature.account.signup.verification.SignUpEmailVerificationFragment;
import com.peldatia.android.moot.feature.account.resetpassword.PasswordInputFragment;
import com.peldatia.android.moot.feature.account.resetpassword.PasswordResetFragment;
import com.peldatia.android.moot.feature.account.resetpassword.ResetPasswordEmailFragment;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.verification.PhoneVerificationActivity;

/**
 * The account screen: hosts the sign-in, sign-up, password reset and profile setup steps in its
 * fragment container and ends with RESULT_OK (handing back the caller's data) once signed in.
 */
public class AccountActivity extends PhoneVerificationActivity implements SignInCallback, SignUpCallback, SigninListener,
        SignInMenuFragment.SignInMenuListener, SignUpMenuFragment.SignUpMenuListener {

    /** The request code the account screen is started with when the caller waits for its end. */
    public static final int REQUEST_CODE = 3025;

    private static final String EXTRA_SCREEN = "account_initial_fragment";
    private static final String EXTRA_DATA = "data";

    /** The step the account screen opens at. */
    public enum InitialScreen {
        SIGN_UP_MENU, SIGN_IN_MENU
    }

    private ActSigninBinding binding;
    private FacebookLoginManager facebookManager;
    private GoogleLoginManager googleManager;
    private AppleLogin appleManager;
    /** The system account's caller (AuthenticatorBinder.addAccount), answered when the screen closes. */
    private AccountAuthenticatorResponse authenticatorResponse;

    /** A Facebook, Google or Apple sign-in's answer: signed in, or (refused) the failure screen. */
    private final SigninManager.SigninFailureHandler thirdPartyHandler = new ThirdPartySigninManager.ThirdPartySigninFailureHandler() {
        @Override
        public void showError(String errorMessage, AccountType loginType) {
            ToastUtil.show(errorMessage);
        }

        @Override
        public void showError(AccountAuth accountAuth, AccountType loginType) {
            AccountAuthManager.handleAuthResult(AccountActivity.this, accountAuth, loginType, AccountActivity.this);
        }
    };

    public static void start(Activity activity) {
        startAt(activity, InitialScreen.SIGN_UP_MENU);
    }

    public static void startAt(Activity activity, InitialScreen screen) {
        activity.startActivity(intent(activity, screen));
    }

    public static void startAtForResult(Activity activity, InitialScreen screen, int requestCode) {
        activity.startActivityForResult(intent(activity, screen), requestCode);
    }

    /** The data comes back in the result, so the caller can finish what it started once signed in. */
    public static void startAtWithData(Activity activity, InitialScreen screen, int requestCode, Bundle data) {
        activity.startActivityForResult(intent(activity, screen).putExtra(EXTRA_DATA, data), requestCode);
    }

    /** Asks a guest to sign up, from the sign-in menu when they may already have an account. */
    public static void startPopup(Activity activity, boolean signIn) {
        startAtForResult(activity, signIn ? InitialScreen.SIGN_IN_MENU : InitialScreen.SIGN_UP_MENU, REQUEST_CODE);
    }

    /** Opens sign-up from outside an activity (an expired session), in a new task. */
    public static void startSignUpFromContext(Context context) {
        context.startActivity(intent(context, InitialScreen.SIGN_UP_MENU).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Sends a guest from a screen that needs an account to sign up, waiting for its end. */
    public static void startForResult(Activity activity) {
        startAtForResult(activity, InitialScreen.SIGN_UP_MENU, REQUEST_CODE);
    }

    private static Intent intent(Context context, InitialScreen screen) {
        return new Intent(context, AccountActivity.class).putExtra(EXTRA_SCREEN, screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_signin);
        facebookManager = new FacebookLoginManager();
        googleManager = new GoogleLoginManager(this);
        appleManager = new AppleLogin(this);
        authenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        setupToolbar(ToolbarBuilder.forToolbar(binding.toolbar));
        if (savedInstanceState == null) {
            if (getIntent().getSerializableExtra(EXTRA_SCREEN) == InitialScreen.SIGN_IN_MENU) {
                show(SignInMenuFragment.newInstance(AccountType.EMAIL), false);
            } else {
                show(SignUpMenuFragment.newInstance(AccountType.EMAIL), false);
            }
        }
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        if (isFinishing()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    // SignInMenuListener / SignUpMenuListener

    /** Email and phone sign in on their own screen; Facebook, Google and Apple through their sign-in. */
    @Override
    public void onAccountTypeChanged(AccountType type) {
        switch (type) {
            case FACEBOOK:
                facebookManager.signIn(this, thirdPartyHandler);
                break;
            case GOOGLE:
                googleManager.signIn(this, thirdPartyHandler);
                break;
            case APPLE:
                appleManager.signIn(this, thirdPartyHandler);
                break;
            default:
                show(SignInFragment.newInstance(type, null, false), true);
                break;
        }
    }

    @Override
    public void onCloseRequested() {
        finish();
    }

    /** A Facebook, Google or Apple sign-up needs its login first; then the agreements send it. */
    @Override
    public void onAccountTypeSelected(AccountType accountType) {
        switch (accountType) {
            case FACEBOOK:
                if (facebookManager.getAccessToken() == null) {
                    facebookManager.signIn(this, thirdPartyHandler);
                } else {
                    signUp(facebookManager.getAccessToken(), null, AccountType.FACEBOOK);
                }
                break;
            case GOOGLE:
                GoogleSignInAccount account = googleManager.getSignInAccount(this);
                if (account == null) {
                    googleManager.signIn(this, thirdPartyHandler);
                } else {
                    signUp(account.getIdToken(), null, AccountType.GOOGLE);
                }
                break;
            case APPLE:
                if (appleManager.getIdToken() == null) {
                    appleManager.signIn(this, thirdPartyHandler);
                } else {
                    signUp(appleManager.getIdToken(), null, AccountType.APPLE);
                }
                break;
            default:
                show(SignUpFragment.newInstance(accountType), true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!googleManager.onActivityResult(requestCode, resultCode, data) && !appleManager.onActivityResult(requestCode, resultCode, data)) {
            facebookManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void onSignInRequested() {
        show(SignInMenuFragment.newInstance(AccountType.EMAIL), true);
    }

    // SignInCallback

    /** The sign-in screens hand on the typed id to the password reset. */
    @Override
    public void onAccountValueEntered(AccountType type, String value) {
        show(PasswordResetFragment.newInstance(type, value), true);
    }

    @Override
    public void onEmailChecked(String value) {
        show(SignInFragment.newInstance(AccountType.EMAIL, value, true), true);
    }

    /** A password reset by phone: the number is verified by an SMS code (PasswordResetSmsVerificationFragment). */
    @Override
    public void onPhoneChecked(String value) {
        Bundle args = new Bundle();
        args.putString("phoneNumber", value);
        Fragment fragment = new PasswordResetSmsVerificationFragment();
        fragment.setArguments(args);
        show(fragment, true);
    }

    /**
     * The verified number belongs to an account: it is shown for the user to confirm, in the spent
     * SMS step's place, so Back ("Not my account", change the number) comes to the number entry.
     */
    @Override
    public void onSimilarAccountFound(PhoneVerification phoneVerification, SimilarAccount similarAccount) {
        getSupportFragmentManager().popBackStack();
        show(PasswordResetUserVerificationFragment.newInstance(similarAccount, phoneVerification), true);
    }

    // SignUpCallback

    @Override
    public void onExistingAccount(AccountType accountType, String emailOrPhoneNumber) {
        showSignIn(accountType, emailOrPhoneNumber);
    }

    @Override
    public void onPhoneNumberEntered(String formattedPhoneNumber) {
        show(SignInFragment.newInstance(AccountType.PHONE, formattedPhoneNumber, false), true);
    }

    /** The id and password were accepted: the agreements come next, and they send the sign-up. */
    @Override
    public void signUp(String emailOrPhoneNumber, String password, AccountType accountType) {
        show(SignupAgreementFragment.newInstance(emailOrPhoneNumber, password, accountType), true);
    }

    // AccountFlow

    @Override
    public void finishAccountFlow() {
        answerSignedIn();
        finish();
    }

    private void answerSignedIn() {
        Intent result = new Intent();
        Bundle data = getIntent().getBundleExtra(EXTRA_DATA);
        if (data != null) {
            result.putExtras(data);
        }
        setResult(Activity.RESULT_OK, result);
    }

    /** Answers the system account's caller: the signed-in account, or canceled when left without one. */
    @Override
    public void finish() {
        if (authenticatorResponse != null) {
            if (AccountAuthManager.isLoggedIn()) {
                Bundle result = new Bundle();
                result.putString(AccountManager.KEY_ACCOUNT_NAME, AccountPreference.prefs().getAccount().name);
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, AccountPreference.prefs().getAccount().type);
                authenticatorResponse.onResult(result);
            } else {
                authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            authenticatorResponse = null;
        }
        super.finish();
    }

    @Override
    public void showMain() {
        finishAccountFlow();
    }

    @Override
    public void showSignIn(AccountType accountType, String emailOrPhoneNumber) {
        show(SignInFragment.newInstance(accountType, emailOrPhoneNumber, false), true);
    }

    @Override
    public void showSignInFail(AccountType accountType) {
        show(SignInFailFragment.newInstance(accountType), true);
    }

    @Override
    public void showEmailVerification(String email) {
        show(SignUpEmailVerificationFragment.newInstance(email), true);
    }

    @Override
    public void showPasswordResetVerification(String email) {
        show(ResetPasswordEmailFragment.newInstance(email), true);
    }

    @Override
    public void showPasswordInput(String email) {
        show(PasswordInputFragment.newInstance(email), true);
    }

    @Override
    public void showAgreement(boolean needProfile, AccountType accountType, AccountAuth.Action accountAction) {
        show(EventPushAgreementFragment.newInstance(needProfile, accountType, accountAction), false);
    }

    /** The default profile the server asks a new account for (needDefaultProfileSetting); saved, it ends the flow. */
    @Override
    public void showProfileSetup(AccountType accountType, AccountAuth.Action accountAction) {
        answerSignedIn(); // signed in: the step's 'Edit more of your profile' closes the screen itself
        show(profileStep(new SetDefaultProfileFragment(), accountType, accountAction), false);
    }

    /** After the event push agreement: the welcome's profile step (SignUpProfileFragment, as WelcomeSignUpFragment's). */
    @Override
    public void showWelcomeScreen(AccountType accountType, AccountAuth.Action accountAction) {
        show(profileStep(new SignUpProfileFragment(), accountType, accountAction), false);
    }

    private static Fragment profileStep(Fragment fragment, AccountType accountType, AccountAuth.Action accountAction) {
        Bundle args = new Bundle();
        args.putSerializable("account_type", accountType);
        args.putSerializable("account_action", accountAction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProfileSaved() {
        finishAccountFlow();
    }
}
