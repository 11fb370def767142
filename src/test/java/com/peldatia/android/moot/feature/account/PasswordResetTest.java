/*
 * Robolectric tests drive the email password-reset flow of AccountActivity against an
 * ApiStandInServer, step by step through its fragments. setUp starts the server and registers one
 * account, keeping its user number; tearDown closes the screens and stops the server, so every
 * test begins with a fresh server holding only that account. sendReset walks from the sign-in menu
 * to the reset step and sends. The tests then read the mailed code straight from the server, type
 * it or a wrong one, and check the resulting step, toast, stored preferences and the requests the
 * server logged.
 */
package com.peldatia.android.moot.feature.account;

import static com.peldatia.android.moot.feature.account.AccountScreens.binding;
import static com.peldatia.android.moot.feature.account.AccountScreens.menuOption;
import static com.peldatia.android.moot.feature.account.AccountScreens.open;
import static com.peldatia.android.moot.feature.account.AccountScreens.shown;
import static com.peldatia.android.moot.feature.account.AccountScreens.type;
import static com.peldatia.android.moot.feature.account.AccountScreens.typeCode;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitForStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.FragEmailVerificationBinding;
import com.peldatia.android.moot.databinding.FragPasswordResetInputBinding;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.feature.account.resetpassword.PasswordInputFragment;
import com.peldatia.android.moot.feature.account.resetpassword.PasswordResetFragment;
import com.peldatia.android.moot.feature.account.resetpassword.ResetPasswordEmailFragment;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/** Password reset by email: the mailed code, then a new password that signs in; and its refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordResetTest {
    private static final String EMAIL = "mina@example.com";

    private ApiStandInServer server;
    private long userNo;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // addAccount returns the new account's number, kept so the test can check that the new
        // password signs in this same account.
        userNo = AccountRoutes.addAccount(server, EMAIL, CryptoUtility.encrypt("forgotten1"));
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /** "Forgot password" on the sign-in menu, with the typed email, then send. */
    private AccountActivity sendReset(String email) throws Exception {
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_IN_MENU);
        waitForStep(activity, SignInMenuFragment.class);
        FragSigninMenuBinding menu = binding(activity);
        // The email is typed on the menu before "forgot password" is tapped, and the reset step
        // sends without any typing of its own, so the address is carried over; the refusal test
        // passes an unknown one here.
        menu.emailInput.setEmail(email);
        menu.passwordResetText.performClick();
        waitForStep(activity, PasswordResetFragment.class);
        // performClick fires the listener even on a view that is not clickable, so this assertion
        // is what checks that the send option is enabled for the carried email.
        assertTrue(menuOption(activity).isClickable());
        menuOption(activity).performClick();
        return activity;
    }

    @Test
    public void resetsByTheMailedCodeAndSignsInWithTheNewPassword() throws Exception {
        AccountActivity activity = sendReset(EMAIL);
        waitForStep(activity, ResetPasswordEmailFragment.class);
        FragEmailVerificationBinding code = binding(activity);
        // The code comes from the server, which records the one it mailed for this address.
        typeCode(code.codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        waitForStep(activity, PasswordInputFragment.class);

        FragPasswordResetInputBinding input = binding(activity);
        assertTrue(AccountScreens.shows(input.getRoot(), "Enter a new password for your account."));
        type(input.passwordInput, "newpass123");
        assertTrue(menuOption(activity).isClickable());
        menuOption(activity).performClick();
        // Setting the password ends the flow by finishing the activity; waiting on isFinishing
        // lets the result code and preferences be checked after the last server answer.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(userNo, AccountPreference.prefs().getUserNo());
        // The server logs requests as "METHOD path" strings; this one shows the new password was
        // sent.
        assertTrue(server.getRequests().contains("PUT /account/password"));
    }

    @Test
    public void anUnknownEmailIsRefusedWithTheServersMessage() throws Exception {
        AccountActivity activity = sendReset("nobody@example.com");
        // The refusal arrives as a toast with the server's message, so the test waits on the
        // latest toast rather than on a step change.
        waitFor(() -> "No such account.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("No such account.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof PasswordResetFragment);
        // A null code means the server mailed nothing for an address with no account.
        assertEquals(null, AccountRoutes.emailCode(server, "nobody@example.com"));
    }

    @Test
    public void aWrongCodeShowsTheErrorAndKeepsTheStep() throws Exception {
        AccountActivity activity = sendReset(EMAIL);
        waitForStep(activity, ResetPasswordEmailFragment.class);
        String right = AccountRoutes.emailCode(server, EMAIL);
        FragEmailVerificationBinding code = binding(activity);
        // Picks a code that surely differs from the mailed one: if the mailed code is "0000" it
        // types "1111", otherwise "0000".
        typeCode(code.codeInputLayout, right.equals("0000") ? "1111" : "0000");
        // The result line turns VISIBLE when the server refuses the code, so the wait ends on that
        // answer.
        waitFor(() -> code.resultTextView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, code.resultTextView.getVisibility());
        assertTrue(shown(activity) instanceof ResetPasswordEmailFragment);
        assertFalse(server.getRequests().contains("PUT /account/password"));
    }

    /** The phone turned while the mailed code is checked: its answer, the reset token, is kept (it crashed). */
    @Test
    public void theCodeAnsweredAfterTheScreenTurnedKeepsTheResetToken() throws Exception {
        AccountActivity activity = sendReset(EMAIL);
        waitForStep(activity, ResetPasswordEmailFragment.class);
        // Token held before the code is checked; the wait below ends when the answer to the code
        // replaces it.
        String mailed = AccountPreference.prefs().getVerificationToken();
        typeCode(((FragEmailVerificationBinding) binding(activity)).codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        // turnWhileAnswered turns the screen and returns the new activity once the condition
        // holds, so the answer lands on the turned screen.
        AccountActivity turned = AccountScreens.turnWhileAnswered(activity, () -> !mailed.equals(AccountPreference.prefs().getVerificationToken()));

        // The replacing token carries the "reset-" prefix, showing the code's answer was stored
        // rather than lost with the old screen.
        assertTrue(AccountPreference.prefs().getVerificationToken().startsWith("reset-"));
        assertFalse(turned.isFinishing());
    }
}
