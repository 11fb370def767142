/*
 * Starts GameAccountVerifyActivity through its own start method from a plain activity, so the
 * intent under test is the one a caller sends. It then follows the screen's two steps by reading
 * the binding of whichever layout is currently in the content frame. The first step's text must
 * mention the account id, and its next button swaps in the countdown step showing a six-character
 * code. Checking before AccountRoutes puts that code on the game account keeps the screen open
 * with a not-yet toast. Checking after it finishes the screen with RESULT_OK.
 */
package com.peldatia.android.moot.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.CountDownVerifyBinding;
import com.peldatia.android.moot.binding.VerifyStepTextBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Verifying a game account, opened the way the profile's bio row opens it (start with the
 * account's seq and id): a code is asked for on the stand-in API server and shown; checking before
 * the code is on the game account keeps the screen, after it the account is verified.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameAccountVerifyActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Only the server is started; no account is signed in for these tests.
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The screen swaps layouts from step to step, so the current binding is looked up each time
     * from the content frame's first child rather than kept.
     */
    private static ViewDataBinding shown(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void theCodeShownVerifiesTheAccountOnceItIsOnIt() throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // 42 is the account's seq, reused later when the code is put on that same account.
        GameAccountVerifyActivity.start(profile, 42L, "alice#1234");
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<GameAccountVerifyActivity> controller = Robolectric.buildActivity(GameAccountVerifyActivity.class, started).setup();
        GameAccountVerifyActivity screen = controller.get();
        assertTrue(((VerifyStepTextBinding) shown(screen)).desc.getText().toString().contains("alice#1234"));

        ((VerifyStepTextBinding) shown(screen)).nextButton.performClick();
        // The second step appears only after the screen receives the code asynchronously, hence
        // the wait.
        waitFor(() -> shown(screen) instanceof CountDownVerifyBinding);
        CountDownVerifyBinding step2 = (CountDownVerifyBinding) shown(screen);
        String code = step2.statusText.getText().toString();
        assertEquals(6, code.length());

        step2.nextButton.performClick();
        // Compares against the app's own string resource, so the check holds whatever that
        // string's wording is.
        assertTrue(waitFor(() -> screen.getString(R.string.account_verify_not_yet).equals(ShadowToast.getTextOfLatestToast()))); // the check's answer
        assertFalse(screen.isFinishing());

        // The code is put inside longer text on account 42; the next check must still accept it
        // there.
        AccountRoutes.showOnGameAccount(server, 42L, "Hi! " + code);
        step2.nextButton.performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Closed here because tearDown only stops the server.
        controller.close();
    }
}
