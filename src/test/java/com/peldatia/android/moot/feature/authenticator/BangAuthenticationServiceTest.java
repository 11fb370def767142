/*
 * Tests the app's account authenticator by binding BangAuthenticationService with the
 * authenticator intent and calling the returned IAccountAuthenticator directly. Every call reports
 * through one shared response stub, which keeps only the latest result or error code in answer[0];
 * each assertion reads that slot right after the call it checks. Adding an account answers with an
 * intent for AccountActivity. The test drives that activity through an email sign-in against the
 * server, then checks that the system account exists and that its token is the stored full auth
 * token. An unknown account and a cancelled sign-in are refused with AccountManager error codes.
 */
package com.peldatia.android.moot.feature.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The app's system account, through the authenticator that BangAuthenticationService binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BangAuthenticationServiceTest {
    /**
     * Started in setUp and stopped in tearDown, so every test sees an empty server unless it adds
     * an account.
     */
    private ApiStandInServer server;
    private IAccountAuthenticator authenticator;
    /**
     * A one-element array lets the anonymous response write the answer; each new result or error
     * replaces the last.
     */
    private final Bundle[] answer = new Bundle[1];
    private final IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
        @Override
        public void onResult(Bundle result) {
            answer[0] = result;
        }

        // A continued request records nothing, so answer[0] keeps whatever the previous call left.
        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // An error becomes a bundle holding only the error code, so tests read errors and
            // results from the same slot.
            answer[0] = new Bundle();
            answer[0].putInt(AccountManager.KEY_ERROR_CODE, errorCode);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // The permission is granted before the service is created, since account work needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        BangAuthenticationService service = Robolectric.setupService(BangAuthenticationService.class);
        // Within one process asInterface hands back the local binder object, so the authenticator
        // is called without IPC.
        authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addingTheAccountSignsInAndItsTokenIsTheSessions() throws Exception {
        // The password is given in the form CryptoUtility.encrypt produces, while the sign-in
        // below types it in plain text.
        long userNo = AccountRoutes.addAccount(server, "mina@example.com", CryptoUtility.encrypt("secret123"));
        String type = RuntimeEnvironment.getApplication().getString(R.string.account_type);
        // Instead of an account, addAccount answers with an intent under KEY_INTENT for the
        // sign-in screen.
        authenticator.addAccount(response, type, null, null, new Bundle());
        Intent signIn = answer[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AccountActivity.class.getName(), signIn.getComponent().getClassName());

        // The activity is built from that very intent, so whatever the authenticator put in its
        // extras reaches the sign-in screen.
        ActivityController<AccountActivity> activityScreen = Robolectric.buildActivity(AccountActivity.class, signIn).setup();
        AccountActivity activity = activityScreen.get();
        AccountScreens.waitForStep(activity, SignInMenuFragment.class);
        FragSigninMenuBinding menu = AccountScreens.binding(activity);
        menu.emailInput.setEmail("mina@example.com");
        AccountScreens.type(menu.passwordInput, "secret123");
        // This click submits the email and password typed above.
        menu.signupButtonText.performClick();
        AccountScreens.waitFor(activity::isFinishing);
        // The account is named by the user number as text, e.g. "17" for user 17, not by the
        // email.
        assertEquals(String.valueOf(userNo), answer[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        assertEquals(type, answer[0].getString(AccountManager.KEY_ACCOUNT_TYPE));

        Account account = new Account(String.valueOf(userNo), type);
        // The sign-in must also have put the account into the system AccountManager.
        assertTrue(Arrays.asList(AccountManager.get(activity).getAccountsByType(type)).contains(account));
        // "full" asks for the full token; the answer must equal the token the session stored.
        authenticator.getAuthToken(response, account, "full", new Bundle());
        assertEquals(AccountPreference.prefs().getFullAuthToken(), answer[0].getString(AccountManager.KEY_AUTHTOKEN));
        // Tokens issued by the server start with "access-", which shows the token came from the
        // session and not some other source.
        assertTrue(answer[0].getString(AccountManager.KEY_AUTHTOKEN).startsWith("access-"));
        activityScreen.close();
    }

    @Test
    public void leavingTheSignInWithoutAnAccountAnswersCanceled() throws Exception {
        authenticator.addAccount(response, RuntimeEnvironment.getApplication().getString(R.string.account_type), null, null, new Bundle());
        Intent signIn = answer[0].getParcelable(AccountManager.KEY_INTENT);
        ActivityController<AccountActivity> activityScreen = Robolectric.buildActivity(AccountActivity.class, signIn).setup();
        AccountActivity activity = activityScreen.get();
        AccountScreens.waitForStep(activity, SignInMenuFragment.class);
        ((FragSigninMenuBinding) AccountScreens.binding(activity)).titleText.performClick(); // close

        assertTrue(activity.isFinishing());
        // Leaving without an account must answer the pending request with ERROR_CODE_CANCELED, not
        // leave it unanswered.
        assertEquals(AccountManager.ERROR_CODE_CANCELED, answer[0].getInt(AccountManager.KEY_ERROR_CODE));
        activityScreen.close();
    }

    @Test
    public void anAccountWithoutASessionIsRefused() throws Exception {
        // An account named 42 with no session behind it, since nobody signed in during this test.
        Account stranger = new Account("42", RuntimeEnvironment.getApplication().getString(R.string.account_type));
        authenticator.getAuthToken(response, stranger, "full", new Bundle());

        assertEquals(AccountManager.ERROR_CODE_BAD_AUTHENTICATION, answer[0].getInt(AccountManager.KEY_ERROR_CODE));
    }
}
