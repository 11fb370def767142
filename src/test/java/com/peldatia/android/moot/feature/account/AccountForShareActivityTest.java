package com.peldatia.android.moot.feature.account;

import static com.peldatia.android.moot.feature.account.AccountScreens.binding;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitForStep;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.FragSignupMenuBinding;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.feature.share.ContentShareActivity;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/**
 * A share handed to the bridge while signed out opens the account screen for the share;
 * once signed in there, the shared text goes on to the share screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountForShareActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSignedOutShareSignsInThenGoesOnToTheShareScreen() throws Exception {
        // Keyed by LoginManager's STAND_IN_TOKEN with an empty password, so the Facebook sign-in
        // below resolves to this user.
        long userNo = AccountRoutes.addAccount(server, "facebook:" + LoginManager.STAND_IN_TOKEN, "");
        LoginManager.getInstance().logOut(); // no Facebook login left from an earlier test
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this");
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, share).setup().get();
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in this one-slot array, which the lambda can write to.
        Intent[] next = new Intent[1];
        // the bridge may wait for the application's init on a worker thread
        waitFor(() -> (next[0] = shadowOf(bridge).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(AccountForShareActivity.class.getName(), next[0].getComponent().getClassName());

        ActivityController<AccountForShareActivity> accountScreen = Robolectric.buildActivity(AccountForShareActivity.class, next[0]).setup();
        AccountForShareActivity account = accountScreen.get();
        // The share's account screen opens on the sign-up menu, where the Facebook icon is.
        waitForStep(account, SignUpMenuFragment.class);
        ((FragSignupMenuBinding) binding(account)).facebookIcon.performClick();
        waitFor(account::isFinishing);

        assertEquals(userNo, AccountPreference.prefs().getUserNo());
        // The account screen starts this when it finishes; the share must arrive unchanged.
        Intent shared = shadowOf(account).getNextStartedActivity();
        assertEquals(ContentShareActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Look at this", shared.getStringExtra(Intent.EXTRA_TEXT));
        // This controller was not registered with toClose, so it is closed here.
        accountScreen.close();
    }
}
