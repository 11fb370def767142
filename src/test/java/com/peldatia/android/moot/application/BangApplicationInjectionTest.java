package com.peldatia.android.moot.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peldatia.android.api.entity.intro.UserAuth;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.databinding.FragSignupMenuBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.account.signin.SignInFailFragment;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.SplashActivityTest;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.feature.settings.notification.SettingsNotificationsActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** BangApplication, made from the manifest, builds its Dagger component and injects the screens bound in it. */
@RunWith(RobolectricTestRunner.class)
public class BangApplicationInjectionTest {
    static ApiStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theNotificationSettingsScreenLoadsThroughItsInjectedService() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BangApplication);
        AccountPreference.prefs().saveUserAuth(new UserAuth("mina-token", 0L, 7L, "refresh"));

        // onCreate injects etcService through the application's component, then loads the settings with it.
        ActivityController<SettingsNotificationsActivity> settings = Robolectric.buildActivity(SettingsNotificationsActivity.class).setup();
        boolean asked = false;
        for (int i = 0; i < 50 && !asked; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            asked = server.getRequests().stream().anyMatch(r -> r.startsWith("GET /serviceNotification"));
        }
        assertTrue(server.getRequests().toString(), asked);
        settings.close();
    }

    /**
     * A 401 answer is the app's sign for a session the server ended: BangApplication's interceptor
     * signs the device out, opens the sign-up and says why, from the API's worker thread.
     */
    @Test
    public void aSessionTheServerEndedSignsTheUserOutWithItsMessage() throws Exception {
        AccountScreens.signIn(server, "kai@example.com");
        // signed out on another device: the server ends its one session
        BangApiCaller.getInstance().create(AccountService.class).signOut("other-device").execute();
        String expired = RuntimeEnvironment.getApplication().getString(R.string.login_session_expired);

        // the user's edit on their own page, whose profile is read first
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        ProfileEditActivity.start(page.get(), null);
        for (int i = 0; i < 50 && !ShadowToast.showedToast(expired); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }

        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.showedToast(expired));
        assertFalse(AccountAuthManager.isLoggedIn());
        page.close();
    }

    /**
     * The server's refusal (an email already signed up) reaches the screen with its own message.
     */
    @Test
    public void aRefusalOfTheServerReachesTheScreenWithItsMessage() throws Exception {
        AccountRoutes.addAccount(server, "lena@example.com", CryptoUtility.encrypt("other123"));
        AccountActivity activity = AccountScreens.open(AccountActivity.InitialScreen.SIGN_UP_MENU);
        AccountScreens.waitForStep(activity, SignUpMenuFragment.class);
        FragSignupMenuBinding menu = AccountScreens.binding(activity);
        menu.emailInput.setEmail("lena@example.com");
        AccountScreens.type(menu.passwordInput, "secret123");
        menu.signupButton.performClick();
        String refusal = "An account with lena@example.com already exists.";
        AccountScreens.waitFor(() -> AccountScreens.shows(menu.passwordInput, refusal));

        assertTrue(AccountScreens.shows(menu.passwordInput, refusal));
        AccountScreens.closeScreens();
    }

    /**
     * A refused sign-in (a wrong password) shows its own message, not the signature error BangApplication gives a 400,
     * and keeps the app's init.
     */
    @Test
    public void aWrongPasswordIsNotReadAsASignatureError() throws Exception {
        AccountRoutes.addAccount(server, "noa@example.com", CryptoUtility.encrypt("secret123"));
        new SplashActivityTest().freshInit(); // the app's init, as it starts
        AccountScreens.waitFor(BangApplication::isInitialized);
        AccountActivity activity = AccountScreens.open(AccountActivity.InitialScreen.SIGN_IN_MENU);
        AccountScreens.waitForStep(activity, SignInMenuFragment.class);
        FragSigninMenuBinding menu = AccountScreens.binding(activity);
        menu.emailInput.setEmail("noa@example.com");
        AccountScreens.type(menu.passwordInput, "wrong123");
        AccountScreens.shown(activity).getView().findViewById(R.id.signin_signup_button).performClick();
        AccountScreens.waitForStep(activity, SignInFailFragment.class);

        assertTrue(ShadowToast.showedToast("The password is not right."));
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.message_signature_error)));
        assertTrue(BangApplication.isInitialized());
        AccountScreens.closeScreens();
    }
}
