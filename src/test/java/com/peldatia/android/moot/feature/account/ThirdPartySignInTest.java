/*
 * Drives AccountActivity in Robolectric through sign-in and sign-up with the Facebook, Google and
 * Apple buttons, against an ApiStandInServer started fresh for each test. A test opens the
 * activity on a starting screen, taps a provider button, and either answers the activity that the
 * button started for a request code or just waits for the next fragment step. A known account ends
 * with the activity finishing with RESULT_OK and AccountPreference holding the user number the
 * server gave. An unknown user reaches SignInFailFragment and goes on through
 * signsUpWithTheAgreements. The server's recorded requests show which provider route was used.
 */
package com.peldatia.android.moot.feature.account;

import static com.peldatia.android.moot.feature.account.AccountScreens.binding;
import static com.peldatia.android.moot.feature.account.AccountScreens.menuOption;
import static com.peldatia.android.moot.feature.account.AccountScreens.open;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitForStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.apple.signin.AppleSignInClient;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.FragSigninFailBinding;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.databinding.FragSignupEventPushAgreementBinding;
import com.peldatia.android.moot.databinding.FragSignupMenuBinding;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.AppleLogin;
import com.peldatia.android.moot.feature.account.manager.ThirdParty.GoogleLoginManager;
import com.peldatia.android.moot.feature.account.signin.SignInFailFragment;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.android.moot.feature.account.signup.SetDefaultProfileFragment;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.feature.account.signup.SignupAgreementFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Function;

/** Sign in with the Facebook, Google and Apple buttons (through the sign-in stand-ins), a refused one, and sign-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdPartySignInTest {
    /**
     * Set anew in setUp for every test; signsUpWithTheAgreements reads it through this field to
     * check the signed-in user and the requests.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        // Screens are closed first, while the server they were opened against is still running.
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Returns only once SignInMenuFragment is the current step, so callers can cast
     * binding(activity) to FragSigninMenuBinding.
     */
    private AccountActivity signInMenu() throws Exception {
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_IN_MENU);
        waitForStep(activity, SignInMenuFragment.class);
        return activity;
    }

    @Test
    public void signsInWithFacebook() throws Exception {
        // The account is keyed by the provider prefix plus the token constant that the Facebook
        // login yields, with an empty second argument. The returned number is what the preference
        // must hold after sign-in.
        long userNo = AccountRoutes.addAccount(server, "facebook:" + LoginManager.STAND_IN_TOKEN, "");
        AccountActivity activity = signInMenu();
        FragSigninMenuBinding menu = binding(activity);
        // The label is searched for in the button's parent rather than in the button itself.
        assertTrue(AccountScreens.shows((View) menu.facebookButton.getParent(), "Continue with Facebook"));
        menu.facebookButton.performClick();
        // No activity result is fed back here, unlike the Google and Apple flows: the click alone
        // must lead to the activity finishing, and waitFor polls until it does.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(userNo, AccountPreference.prefs().getUserNo());
        // Proves the Facebook token went through the Facebook session route and not some other
        // sign-in route.
        assertTrue(server.getRequests().contains("POST /session/facebook"));
    }

    @Test
    public void signsInWithTheAccountTheGoogleScreenAnswers() throws Exception {
        long userNo = AccountRoutes.addAccount(server, "google:" + GoogleSignInClient.STAND_IN_ID_TOKEN, "");
        // The Google button must start an activity for GoogleLoginManager.REQUEST_CODE;
        // signInThrough answers it with success.
        AccountActivity activity = signInThrough(binding -> binding.googleButton, GoogleLoginManager.REQUEST_CODE);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(userNo, AccountPreference.prefs().getUserNo());
    }

    @Test
    public void signsInWithTheAccountApplesPageAnswers() throws Exception {
        long userNo = AccountRoutes.addAccount(server, "apple:" + AppleSignInClient.STAND_IN_ID_TOKEN, "");
        AccountActivity activity = signInThrough(binding -> binding.appleButton, AppleLogin.REQUEST_CODE);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(userNo, AccountPreference.prefs().getUserNo());
        // The Apple answer must reach the server through its own session route.
        assertTrue(server.getRequests().contains("POST /session/apple"));
    }

    /** Taps a sign-in button of the sign-in menu and hands back what its sign-in screen (started for the request code) answers. */
    private AccountActivity signInThrough(Function<FragSigninMenuBinding, View> button, int requestCode) throws Exception {
        // The menu is open and settled before the button lambda reads the binding.
        AccountActivity activity = signInMenu();
        // The cast is needed because binding is generic and the Function takes the menu's binding
        // type.
        button.apply((FragSigninMenuBinding) binding(activity)).performClick();
        // Takes (and removes) the most recent activity started for a result, which must be the
        // provider screen the tap opened.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A wrong request code would mean the tap opened some other screen, so the test fails here
        // rather than at the result checks.
        assertEquals(requestCode, started.requestCode);
        // Answers with RESULT_OK and a copy of the request intent as data, so the result carries
        // whatever extras the request held.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent(started.intent));
        waitFor(activity::isFinishing);
        return activity;
    }

    /** An Apple user the server does not know fails; back on the sign-up menu, Apple signs up with the agreements. */
    @Test
    public void anUnknownAppleUserSignsUpWithTheAgreements() throws Exception {
        // Starts on the sign-up menu, where the Apple button is appleIcon, not the sign-in menu's
        // appleButton.
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_UP_MENU);
        waitForStep(activity, SignUpMenuFragment.class);
        ((FragSignupMenuBinding) binding(activity)).appleIcon.performClick();
        ShadowActivity.IntentForResult apple = shadowOf(activity).getNextStartedActivityForResult();
        // No Apple account was added to the server, so this answer leads to the failure step.
        shadowOf(activity).receiveResult(apple.intent, Activity.RESULT_OK, new Intent(apple.intent));
        waitForStep(activity, SignInFailFragment.class);
        // Back from the failure screen must return to the sign-up menu, not close the activity.
        activity.onBackPressed();
        waitForStep(activity, SignUpMenuFragment.class);
        shadowOf(Looper.getMainLooper()).idle(); // the menu's view is made anew: its binding sets the clicks
        ((FragSignupMenuBinding) binding(activity)).appleIcon.performClick();
        // The second Apple tap goes straight to the agreements; no activity result is answered
        // this time.
        signsUpWithTheAgreements(activity, "apple");
    }

    /** A Facebook user the server does not know gets the failure screen, which offers to sign up. */
    @Test
    public void anUnknownFacebookUserFailsAndSignsUpFromTheFailureScreen() throws Exception {
        AccountActivity activity = signInMenu();
        ((FragSigninMenuBinding) binding(activity)).facebookButton.performClick();
        waitForStep(activity, SignInFailFragment.class);
        // 0 means no user number was stored by the refused sign-in.
        assertEquals(0L, AccountPreference.prefs().getUserNo());

        FragSigninFailBinding fail = binding(activity);
        View facebookSignUp = fail.emailButton; // the button shown on a Facebook failure
        assertEquals(View.VISIBLE, facebookSignUp.getVisibility());
        // The Facebook button of the failure screen stays hidden on a Facebook failure.
        assertEquals(View.GONE, fail.facebookButton.getVisibility());
        facebookSignUp.performClick();
        signsUpWithTheAgreements(activity, "facebook");
    }

    /** An Apple user the server does not know gets the failure screen, which offers to sign up as a Google user's does. */
    @Test
    public void anUnknownAppleUserFailsAndSignsUpFromTheFailureScreen() throws Exception {
        AccountActivity activity = signInMenu();
        ((FragSigninMenuBinding) binding(activity)).appleButton.performClick();
        ShadowActivity.IntentForResult apple = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(apple.intent, Activity.RESULT_OK, new Intent(apple.intent));
        waitForStep(activity, SignInFailFragment.class);

        View appleSignUp = ((FragSigninFailBinding) binding(activity)).facebookButton; // the button of a Google failure
        assertEquals(View.VISIBLE, appleSignUp.getVisibility());
        appleSignUp.performClick();
        signsUpWithTheAgreements(activity, "apple");
    }

    /** On the agreements step: the birthday and country, then the sign-up through the account type's route. */
    private void signsUpWithTheAgreements(AccountActivity activity, String accountType) throws Exception {
        // Both failure paths and the sign-up menu must land on this step before the form is
        // filled.
        waitForStep(activity, SignupAgreementFragment.class);

        FragSignupEventPushAgreementBinding agreement = binding(activity);
        // The birthday is typed as text in this form: "5 March 1990".
        agreement.birthdayText.setText("5 March 1990");
        // Ticking the not-Korean box covers the country part of the agreements.
        agreement.notKoreanCheck.setChecked(true);
        // The toolbar menu option submits the agreements; the profile step that follows means the
        // sign-up went through.
        menuOption(activity).performClick();
        waitForStep(activity, SetDefaultProfileFragment.class);

        // The server must have signed someone in (a positive number), and the app must have stored
        // that same user.
        assertTrue(AccountRoutes.signedInUserNo(server) > 0);
        assertEquals(AccountRoutes.signedInUserNo(server), AccountPreference.prefs().getUserNo());
        // Each account type signs up through its own route, e.g. "POST /v1.1/account/apple".
        assertTrue(server.getRequests().contains("POST /v1.1/account/" + accountType));
    }
}
