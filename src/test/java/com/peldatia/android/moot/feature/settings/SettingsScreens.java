package com.peldatia.android.moot.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.stubs.server.ApiStandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** What the settings tests share: a user signed in the way the app signs in, and the screens opened as the app opens them. */
public final class SettingsScreens {
    public static final String EMAIL = "mina@example.com";

    private SettingsScreens() {
    }

    /** The stand-in server with an email account, signed in as the app does; returns its user number. */
    public static long signIn(ApiStandInServer server) throws Exception {
        return AccountScreens.signIn(server, EMAIL);
    }

    public static ApiStandInServer startSignedIn() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        signIn(server);
        return server;
    }

    /** Signs out: the stored session and the signed-in API client would outlive the test. */
    public static void stop(ApiStandInServer server) {
        AccountScreens.closeScreens();
        AccountPreference.prefs().clearAll();
        BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(RuntimeEnvironment.getApplication()));
        server.stop();
    }

    /** SettingsActivity as a profile screen opens it (SettingsActivity.startForResult). */
    public static SettingsActivity openSettings() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsActivity.startForResult(caller);
        return AccountScreens.toClose(Robolectric.buildActivity(SettingsActivity.class, shadowOf(caller).getNextStartedActivity()).setup()).get();
    }

    /** The account the settings screen fetched (null until it has). */
    public static AccountInfo accountInfo(SettingsActivity settings) {
        return settings.accountInfo;
    }

    /** Taps the row and opens the screen it starts for the request code (-1: started without a result). */
    public static <A extends Activity> A tapAndOpen(Activity from, View row, Class<A> screen, int requestCode) {
        row.performClick();
        Intent intent;
        if (requestCode < 0) {
            intent = shadowOf(from).getNextStartedActivity();
        } else {
            ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
            assertEquals(requestCode, started.requestCode);
            intent = started.intent;
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return AccountScreens.toClose(Robolectric.buildActivity(screen, intent).setup()).get();
    }
}
