/*
 * Drives ActionSendActivity, the entry point for content shared from other apps, with and without
 * saved account data. For a signed-in user, an ACTION_SEND intent is forwarded to
 * ContentShareActivity with its action and text intact, and any other intent opens MainActivity on
 * tab 0. With cleared account preferences, the activity first starts AccountActivity for a result
 * under request code 3025 and goes on when RESULT_OK comes back. AccountPreference is shared
 * storage, so every test sets it up, by signIn or clearAll, before building the activity.
 */
package com.peldatia.android.moot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.peldatia.android.api.entity.intro.UserAuth;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.share.ContentShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** ActionSendActivity takes what other apps share and hands it to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ActionSendActivityTest {

    static Intent sharedText() {
        // A plain-text ACTION_SEND, the form a share from another app takes. The same text is
        // expected on the forwarded intent.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this");
    }

    static void signIn() {
        // Saves auth with a current timestamp. The activity treats this stored auth as signed in.
        AccountPreference.prefs().saveUserAuth(new UserAuth("token", System.currentTimeMillis(), 7L, "refresh"));
    }

    @Test
    public void sharedTextGoesToTheShareScreen() {
        signIn();
        ActivityController<ActionSendActivity> activityScreen = Robolectric.buildActivity(ActionSendActivity.class, sharedText()).setup();
        ActionSendActivity activity = activityScreen.get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, next.getAction());
        assertEquals("Look at this", next.getStringExtra(Intent.EXTRA_TEXT));
        // The activity only forwards, so it finishes itself right after starting the next screen.
        assertTrue(activity.isFinishing());
        activityScreen.close();
    }

    @Test
    public void withoutANicknameItAsksToSignUpFirstThenShares() {
        AccountPreference.prefs().clearAll();
        ActivityController<ActionSendActivity> activityScreen = Robolectric.buildActivity(ActionSendActivity.class, sharedText()).setup();
        ActionSendActivity activity = activityScreen.get();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), next.intent.getComponent().getClassName());
        // 3025 is the request code the activity asks with for sign-up, and the test checks it by
        // value.
        assertEquals(3025, next.requestCode);

        // signed up there, the share goes on to the share screen
        signIn();
        // Account data is saved before the result arrives, as the sign-up screen would leave it.
        // receiveResult matches the earlier request by its intent and delivers the result to the
        // activity.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentShareActivity.class.getName(), shared.getComponent().getClassName());
        assertEquals("Look at this", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
        activityScreen.close();
    }

    @Test
    public void anyOtherActionOpensTheMainScreen() {
        signIn();
        ActivityController<ActionSendActivity> activityScreen = Robolectric.buildActivity(ActionSendActivity.class, new Intent()).setup();
        ActionSendActivity activity = activityScreen.get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default, so a missing main_tab extra would fail the check instead of passing
        // as 0.
        assertEquals(0, next.getIntExtra("main_tab", -1));
        assertTrue(activity.isFinishing());
        activityScreen.close();
    }

    @Test
    public void theSignUpIsNotAskedForAgainWhenTheScreenIsMadeAnew() {
        AccountPreference.prefs().clearAll();
        ActivityController<ActionSendActivity> activityScreen = Robolectric.buildActivity(ActionSendActivity.class, sharedText()).setup();
        // The first instance asks for sign-up once.
        assertEquals(3025, shadowOf(activityScreen.get()).getNextStartedActivityForResult().requestCode);

        activityScreen.recreate(); // turned (or reclaimed) while the sign-up screen is on top
        // The rebuilt activity makes no second request, so it must know that a request is already
        // pending and not stack another sign-up screen.
        assertNull(shadowOf(activityScreen.get()).getNextStartedActivityForResult());
        activityScreen.close();
    }

    @Test
    public void withoutANicknameAnyOtherActionOpensTheMainScreenAfterSignUp() {
        AccountPreference.prefs().clearAll();
        ActivityController<ActionSendActivity> activityScreen = Robolectric.buildActivity(ActionSendActivity.class, new Intent()).setup();
        ActionSendActivity activity = activityScreen.get();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3025, next.requestCode);

        signIn();
        // The non-share intent also waited on sign-up, and after RESULT_OK it goes to MainActivity
        // instead of the share screen.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activityScreen.close();
    }
}
