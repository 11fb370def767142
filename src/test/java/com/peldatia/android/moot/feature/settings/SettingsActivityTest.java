/*
 * Opens the settings screen after a real sign-in against the server and checks what it shows and
 * what its rows start. The online-status switch must go off only after the confirmation dialog's
 * positive button is pressed, and the change must also be stored on the server. Signed out, the
 * account rows are hidden, no /account request is made, and the version row closes its card. The
 * profile-information keep switch is checked both on the server and through the result code it
 * hands back. The notice row and the feedback row are followed to the lounge and the chat they
 * open.
 */
package com.peldatia.android.moot.feature.settings;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.SplashActivityTest;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.customview.settings.SettingsButton;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.settings.profile.SettingsProfileInformationActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The settings screen as a profile screen opens it, signed in, with the account and the
 * online status from the stand-in server; the licences and the profile information it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SettingsScreens.startSignedIn();
    }

    @After
    public void tearDown() {
        SettingsScreens.stop(server);
    }

    @Test
    public void showsTheAccountAndTurnsTheOnlineStatusOffOnceConfirmed() throws Exception {
        SettingsActivity settings = SettingsScreens.openSettings();
        // Waits both for the fetched account and for the switch, which is set from the server's
        // state and starts on.
        assertTrue(waitFor(() -> settings.accountInfo != null && settings.binding.showOnlineButton.isChecked()));
        assertEquals(AccountInfo.AuthType.EMAIL, settings.accountInfo.getAuthType());
        assertEquals(View.VISIBLE, settings.binding.logoutButton.getVisibility());

        // The tap alone does not turn the switch off; a CustomDialog asks first, and only its
        // positive button goes ahead.
        settings.binding.showOnlineButton.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        // The state is checked on screen here and on the server below, so a switch changed only
        // locally would fail the last assertion.
        assertTrue(waitFor(() -> !settings.binding.showOnlineButton.isChecked()));
        EtcService etc = BangApiCaller.getInstance().create(EtcService.class);
        // getShowOnline answers a map, whose showOnline entry must now be false.
        assertFalse(etc.getShowOnline().execute().body().get("showOnline"));
    }

    @Test
    public void signedOutItShowsNoAccountRowsAndAsksNothing() {
        // Clearing the stored account after sign-in makes the screen open signed out while the
        // server is still running.
        AccountPreference.prefs().clearAll();
        SettingsActivity settings = SettingsScreens.openSettings();
        assertEquals(View.GONE, settings.binding.accountButton.getVisibility());
        assertEquals(View.GONE, settings.binding.notificationsButton.getVisibility());
        assertEquals(View.GONE, settings.binding.logoutButton.getVisibility());
        assertEquals(View.VISIBLE, settings.binding.contactUsButton.getVisibility());
        // Any request path containing /account would mean the screen fetched an account without a
        // session.
        assertFalse(server.getRequests().toString(), server.getRequests().stream().anyMatch(r -> r.contains("/account")));
    }

    @Test
    public void signedOutTheVersionRowClosesTheLastCard() {
        AccountPreference.prefs().clearAll();
        SettingsActivity settings = SettingsScreens.openSettings();
        // the hidden log-out row after it left it drawn as a middle row, the card open at its foot
        assertEquals(View.VISIBLE, settings.binding.versionButton.findViewById(R.id.settings_button_divider_bottom).getVisibility());
    }

    @Test
    public void theLicenceRowShowsTheOpenSourceLicences() {
        SettingsActivity settings = SettingsScreens.openSettings();
        // -1 makes tapAndOpen take the plain next started intent, since the licence screen is
        // started without a result.
        OpenSourceLicenceActivity licences = SettingsScreens.tapAndOpen(settings, settings.binding.openSourceLicenceButton,
                OpenSourceLicenceActivity.class, -1);
        // The licence text is looked for in the screen's body view.
        assertTrue(shows(licences.findViewById(R.id.body), "Apache License, Version 2.0"));
    }

    @Test
    public void profileInformationKeepsTheProfileOnTheServer() throws Exception {
        SettingsActivity settings = SettingsScreens.openSettings();
        SettingsProfileInformationActivity information = SettingsScreens.tapAndOpen(settings,
                settings.binding.profileInformationButton, SettingsProfileInformationActivity.class, -1);
        SettingsButton keep = information.findViewById(R.id.act_settings_profile_information_keep_btn);
        // The keep row becomes visible only after the screen has loaded the profile, hence the
        // wait.
        assertTrue(waitFor(() -> keep.getVisibility() == View.VISIBLE));
        assertTrue(AccountScreens.shows(keep, "Keep my profile photo and information"));

        // The click goes to the checkbox inside the row, not to the row itself.
        keep.findViewById(R.id.settings_button_checkbox).performClick();

        assertTrue(waitFor(keep::isChecked));
        assertTrue(waitFor(SettingsActivityTest::profileKept));
        // Turning keeping on leaves the result canceled; only turning it off reports RESULT_OK, as
        // the next test checks.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(information).getResultCode());
    }

    @Test
    public void turningTheKeepingOffTellsTheCaller() throws Exception {
        // Turns keeping on at the server first, so the screen opens with the switch already
        // checked.
        BangApiCaller.getInstance().create(EtcService.class).profileInfoKeepOn().execute();
        SettingsActivity settings = SettingsScreens.openSettings();
        SettingsProfileInformationActivity information = SettingsScreens.tapAndOpen(settings,
                settings.binding.profileInformationButton, SettingsProfileInformationActivity.class, -1);
        SettingsButton keep = information.findViewById(R.id.act_settings_profile_information_keep_btn);
        assertTrue(waitFor(keep::isChecked));

        keep.findViewById(R.id.settings_button_checkbox).performClick();

        // Polled with waitFor, since the change goes through the server before the result is set.
        assertTrue(waitFor(() -> shadowOf(information).getResultCode() == Activity.RESULT_OK));
        assertFalse(keep.isChecked());
        assertFalse(profileKept());
    }

    /**
     * Reads the keep flag from the user's own profile on the server; the checked IOException is
     * rethrown unchecked so the method can be used as a method reference in waitFor.
     */
    private static boolean profileKept() {
        try {
            return BangApiCaller.getInstance().create(UserService.class).getMyProfile().execute().body().isProfileInfoKeep();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void theNoticesRowOpensALoungeTheServerHas() throws Exception {
        new SplashActivityTest().freshInit(); // the app reads its notice lounge from /init as it starts
        // The notice lounge number exists only once initialisation has finished.
        assertTrue(waitFor(BangApplication::isInitialized));
        SettingsActivity settings = SettingsScreens.openSettings();

        settings.binding.noticeButton.performClick();

        // Reads the lounge number the notice row put into its intent, or -1 if the extra is
        // absent.
        long loungeNo = shadowOf(settings).getNextStartedActivity().getLongExtra("lounge_no", -1);
        // Succeeds only if the server knows that lounge.
        assertTrue(BangApiCaller.getInstance().create(LoungeService.class).getLounge(loungeNo).execute().isSuccessful());
    }

    @Test
    public void theFeedbackRowOpensAChatWithTheSupportAccountUnderItsName() throws Exception {
        SettingsActivity settings = SettingsScreens.openSettings();

        settings.binding.customerServiceButton.performClick();

        // The chat is started only after a later step, so the test waits for the started intent
        // before taking it.
        assertTrue(waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null));
        // Built from the intent the feedback row started, through AccountScreens.toClose like the
        // other screens these tests open.
        DMMessageListActivity chat = AccountScreens.toClose(Robolectric.buildActivity(DMMessageListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup()).get();
        // the chat read user1: the support account was no account the server knew
        assertTrue(waitFor(() -> shows(chat.getWindow().getDecorView(), "Moot Support")));
    }
}
