package com.peldatia.android.moot.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.customview.intro.EmailInputLayout;
import com.peldatia.android.moot.customview.intro.PasswordInputLayout;
import com.peldatia.android.moot.databinding.FragSigninBinding;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.feature.account.signin.SignInFailFragment;
import com.peldatia.android.moot.feature.account.signin.SignInFragment;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Sign in with email or phone and password on the account screen, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountActivityTest {
    private static final String EMAIL = "mina@example.com";

    /**
     * Started fresh for each test; tests read its request log and its signed-in user.
     */
    private ApiStandInServer server;
    /**
     * The number the server gave the seeded email account; a successful email sign-in must leave
     * this same number in AccountPreference.
     */
    private long userNo;

    @Before
    public void setUp() throws Exception {
        // what BangApplication.onCreate sets up before any screen opens, in a fresh app
        server = AccountScreens.startServer();
        // The password is stored in the form CryptoUtility.encrypt gives, the same form
        // AccountScreens.signIn sends, so typing secret123 is what matches it.
        userNo = AccountRoutes.addAccount(server, EMAIL, CryptoUtility.encrypt("secret123"));
    }

    @After
    public void tearDown() {
        // Closes the controllers registered through toClose and empties that static list, so no
        // screen is carried into the next test.
        AccountScreens.closeScreens();
        server.stop();
    }

    /** The sign-in menu's phone step with +82 10-1234-5678 and the password typed. */
    private static AccountActivity typeOnPhoneStep(String password) throws InterruptedException {
        // The steps are: open the menu, tap phone, wait until SignInFragment is shown with a view,
        // then fill the number and password; the caller clicks the toolbar option itself.
        AccountActivity activity = openSignInMenu();
        ((FragSigninMenuBinding) AccountScreens.binding(activity)).phoneButton.performClick();
        AccountScreens.waitForStep(activity, SignInFragment.class);
        FragSigninBinding phone = AccountScreens.binding(activity);
        phone.phoneInput.setPhoneNumber("+821012345678");
        // The password input is a layout, so the text goes into its first EditText.
        firstEdit(phone.passwordInput).setText(password);
        return activity;
    }

    /** Opens the account screen the way the app's screens do: AccountActivity.startAt from a caller. */
    private static AccountActivity openSignInMenu() {
        // A throwaway caller; Robolectric records the intent startAt starts instead of launching
        // it, and getNextStartedActivity hands that intent to a real build of AccountActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AccountActivity.startAt(caller, AccountActivity.InitialScreen.SIGN_IN_MENU);
        Intent started = shadowOf(caller).getNextStartedActivity();
        // Registered with toClose so that tearDown closes it.
        return AccountScreens.toClose(Robolectric.buildActivity(AccountActivity.class, started).setup()).get();
    }

    private static Fragment shown(AccountActivity activity) {
        // The current step's fragment, which changes as the flow moves on.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void type(AccountActivity activity, String email, String password) {
        View root = shown(activity).getView();
        ((EmailInputLayout) root.findViewById(R.id.signin_email_input)).setEmail(email);
        firstEdit(root.findViewById(R.id.signin_password_input)).setText(password);
    }

    /**
     * Depth-first in child order, so the first EditText found wins; returns null when there is
     * none, and a caller's setText would then throw.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText edit = firstEdit(((ViewGroup) view).getChildAt(i));
                if (edit != null) {
                    return edit;
                }
            }
        }
        return null;
    }

    @Test
    public void signsInWithEmailAndPasswordAndEndsTheFlow() throws Exception {
        AccountActivity activity = openSignInMenu();
        assertTrue(shown(activity) instanceof SignInMenuFragment);

        type(activity, EMAIL, "secret123");
        // The button is enabled only for a valid form;
        // anInvalidFormKeepsTheButtonOffAndSendsNothing checks the other side.
        View signIn = shown(activity).getView().findViewById(R.id.signin_signup_button);
        assertTrue(signIn.isEnabled());
        signIn.performClick();
        // The answer comes on the real clock, so this polls until the activity finishes.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(userNo, AccountPreference.prefs().getUserNo());
        // The server must hold a session for the same user the app stored.
        assertTrue(AccountRoutes.signedInUserNo(server) == userNo);
        assertTrue(server.getRequests().contains("POST /session/email"));
    }

    @Test
    public void signsInWithPhoneNumberAndPassword() throws Exception {
        // A second account keyed by the number typeOnPhoneStep enters, so the phone route finds
        // it.
        long phoneUserNo = AccountRoutes.addAccount(server, "+821012345678", CryptoUtility.encrypt("secret123"));
        AccountActivity activity = typeOnPhoneStep("secret123");
        // menuOption refreshes the toolbar menu and idles the main looper first, so its
        // clickability reflects the values just typed.
        View ok = AccountScreens.menuOption(activity);
        assertTrue(ok.isClickable());
        ok.performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(phoneUserNo, AccountPreference.prefs().getUserNo());
        assertTrue(server.getRequests().contains("POST /session/phone"));
    }

    @Test
    public void aWrongPasswordShowsTheFailureScreenAndStoresNoSession() throws Exception {
        AccountActivity activity = openSignInMenu();
        type(activity, EMAIL, "wrong123");
        shown(activity).getView().findViewById(R.id.signin_signup_button).performClick();
        // A wrong password moves to the fail step instead of finishing the activity.
        waitFor(() -> shown(activity) instanceof SignInFailFragment);

        assertTrue(shown(activity) instanceof SignInFailFragment);
        assertFalse(activity.isFinishing());
        // 0 is what both sides read when no user is signed in.
        assertEquals(0L, AccountPreference.prefs().getUserNo());
        assertEquals(0L, AccountRoutes.signedInUserNo(server));
    }

    @Test
    public void anInvalidFormKeepsTheButtonOffAndSendsNothing() throws Exception {
        AccountActivity activity = openSignInMenu();
        type(activity, "not-an-email", "secret123");
        View signIn = shown(activity).getView().findViewById(R.id.signin_signup_button);
        assertFalse(signIn.isEnabled());

        type(activity, EMAIL, "12345");
        assertFalse(signIn.isEnabled());
        signIn.performClick();
        // No answer is expected, so there is nothing to wait for; idling, sleeping on the real
        // clock and idling again gives any request the click might have sent time to be logged
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.getRequests().contains("POST /session/email"));
    }

    @Test
    public void theSignUpMenusSignInLinkOpensTheSignInMenu() throws Exception {
        AccountActivity activity = AccountScreens.open(AccountActivity.InitialScreen.SIGN_UP_MENU);
        AccountScreens.waitForStep(activity, SignUpMenuFragment.class);
        java.util.ArrayList<View> links = new java.util.ArrayList<>();
        // The link is found by its visible string.
        shown(activity).getView().findViewsWithText(links, activity.getString(R.string.signup_menu_have_account), View.FIND_VIEWS_WITH_TEXT);
        links.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(shown(activity) instanceof SignInMenuFragment);
    }

    @Test
    public void tryAgainAfterAWrongPasswordKeepsTheTypedEmail() throws Exception {
        AccountActivity activity = openSignInMenu();
        type(activity, EMAIL, "wrong123");
        shown(activity).getView().findViewById(R.id.signin_signup_button).performClick();
        waitFor(() -> shown(activity) instanceof SignInFailFragment);
        java.util.ArrayList<View> tryAgain = new java.util.ArrayList<>();
        shown(activity).getView().findViewsWithText(tryAgain, activity.getString(R.string.signin_fail_try_again), View.FIND_VIEWS_WITH_TEXT);
        tryAgain.get(tryAgain.size() - 1).performClick(); // the title reads "... Please try again." too
        AccountScreens.waitForStep(activity, SignInMenuFragment.class);

        FragSigninMenuBinding menu = AccountScreens.binding(activity);
        // The email typed before the failure is back in the menu's input, so only the password has
        // to be typed again to enable the button.
        assertEquals(EMAIL, menu.emailInput.getEmail());
        firstEdit(menu.passwordInput).setText("secret123");
        assertTrue(menu.signupButtonText.isEnabled());
    }

    @Test
    public void tryAgainAfterAWrongPasswordKeepsThePhoneNumbersCountry() throws Exception {
        long phoneUserNo = AccountRoutes.addAccount(server, "+821012345678", CryptoUtility.encrypt("secret123"));
        AccountActivity activity = typeOnPhoneStep("wrong123");
        AccountScreens.menuOption(activity).performClick();
        waitFor(() -> shown(activity) instanceof SignInFailFragment);
        java.util.ArrayList<View> tryAgain = new java.util.ArrayList<>();
        shown(activity).getView().findViewsWithText(tryAgain, activity.getString(R.string.signin_fail_try_again), View.FIND_VIEWS_WITH_TEXT);
        tryAgain.get(tryAgain.size() - 1).performClick();
        // For a phone attempt, try again goes back to SignInFragment, not to the menu.
        AccountScreens.waitForStep(activity, SignInFragment.class);

        FragSigninBinding again = AccountScreens.binding(activity);
        // The number comes back whole, with its +82 country prefix.
        assertEquals("+821012345678", again.phoneInput.getPhoneNumber());
        firstEdit(again.passwordInput).setText("secret123");
        AccountScreens.menuOption(activity).performClick();
        waitFor(activity::isFinishing);
        assertEquals(phoneUserNo, AccountPreference.prefs().getUserNo());
    }
}
