/*
 * Robolectric tests drive the email sign-up flow of AccountActivity against an ApiStandInServer,
 * from the sign-up menu through the agreements and the mailed code to the default profile. Each
 * test starts with a fresh server holding no account unless the test adds one; toAgreements and
 * toEmailCode walk the shared first steps. The mailed code is read straight from the server, and
 * results are checked on the shown fragment, its bound views, AccountPreference, the server's
 * request log and the activity's result and started intents. Some tests change the setting
 * instead: an existing account, no network, a turned screen, or an invitation link opened first.
 */
package com.peldatia.android.moot.feature.account;

import static com.peldatia.android.moot.feature.account.AccountScreens.binding;
import static com.peldatia.android.moot.feature.account.AccountScreens.menuOption;
import static com.peldatia.android.moot.feature.account.AccountScreens.open;
import static com.peldatia.android.moot.feature.account.AccountScreens.shown;
import static com.peldatia.android.moot.feature.account.AccountScreens.shows;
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
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.FragEmailVerificationBinding;
import com.peldatia.android.moot.databinding.FragSignupEventPushAgreementBinding;
import com.peldatia.android.moot.databinding.FragSignupMenuBinding;
import com.peldatia.android.moot.databinding.FragSignupProfileBinding;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.feature.account.signup.SetDefaultProfileFragment;
import com.peldatia.android.moot.feature.account.signup.SignupAgreementFragment;
import com.peldatia.android.moot.feature.account.signup.verification.SignUpEmailVerificationFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** Sign up with email: agreements, the mailed code, then the profile; and the refusals on the way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpTest {
    private static final String EMAIL = "new.user@example.com";

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // No account is added here, so EMAIL is free to sign up unless a test registers it first.
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /** From the sign-up menu to the agreements: email and password. */
    private AccountActivity toAgreements() throws Exception {
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_UP_MENU);
        waitForStep(activity, SignUpMenuFragment.class);
        FragSignupMenuBinding menu = binding(activity);
        menu.emailInput.setEmail(EMAIL);
        // The sign-up button acts on the email and password together; the last test shows an
        // invalid email keeps it disabled.
        type(menu.passwordInput, "secret123");
        menu.signupButton.performClick();
        // Returns on the agreement step with no agreement filled yet.
        waitForStep(activity, SignupAgreementFragment.class);
        return activity;
    }

    /** From the sign-up menu to the mailed-code step: email and password, then the agreements. */
    private AccountActivity toEmailCode() throws Exception {
        AccountActivity activity = toAgreements();
        FragSignupEventPushAgreementBinding agreement = binding(activity);
        View confirm = menuOption(activity);
        // Before the birthday is set and the not-Korean box ticked, confirm is not clickable.
        assertFalse(confirm.isClickable());
        agreement.birthdayText.setText("5 March 1990");
        agreement.notKoreanCheck.setChecked(true);
        // Once both are filled, confirm becomes clickable.
        assertTrue(menuOption(activity).isClickable());
        // Confirming opens the code step, and the server then holds a mailed code for EMAIL.
        menuOption(activity).performClick();
        waitForStep(activity, SignUpEmailVerificationFragment.class);
        return activity;
    }

    @Test
    public void signsUpWithAgreementsTheMailedCodeAndAProfile() throws Exception {
        AccountActivity activity = toEmailCode();
        FragEmailVerificationBinding code = binding(activity);
        // The code step titles itself with the address the code was sent to.
        assertEquals(EMAIL, code.verifyTitleTextView.getText().toString());
        typeCode(code.codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        waitForStep(activity, SetDefaultProfileFragment.class);
        // signedInUserNo is the account the server signed in on the code; above zero means one was
        // created, and the app must have stored the same number.
        long userNo = AccountRoutes.signedInUserNo(server);
        assertTrue(userNo > 0);
        assertEquals(userNo, AccountPreference.prefs().getUserNo());

        FragSignupProfileBinding profile = binding(activity);
        // the screen first shows the profile it loads from the server, over what was typed before
        waitFor(profile.closeIcon::hasOnClickListeners);
        // The step reads "Set up your profile", and titleText, showing "Done", is what submits it.
        assertTrue(shows(profile.getRoot(), "Set up your profile") && shows(profile.titleText, "Done"));
        // Text typed into profileBioEdit is what ends up as the stored name after submitting.
        profile.profileBioEdit.setText("Mina");
        profile.titleText.performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Mina", AccountPreference.prefs().getName());
        // The profile was saved to the server with a PUT to /myprofile.
        assertTrue(server.getRequests().contains("PUT /myprofile"));
    }

    @Test
    public void aWrongCodeIsShownAndSignsNobodyIn() throws Exception {
        AccountActivity activity = toEmailCode();
        String right = AccountRoutes.emailCode(server, EMAIL);
        FragEmailVerificationBinding code = binding(activity);
        assertTrue(shows(code.getRoot(), "Enter the 4-digit code we sent to this address."));
        // The result line is GONE before any try.
        assertEquals(View.GONE, code.resultTextView.getVisibility());
        typeCode(code.codeInputLayout, right.equals("0000") ? "1111" : "0000");
        waitFor(() -> code.resultTextView.getVisibility() == View.VISIBLE);

        assertTrue(shows(code.resultTextView, "That code is not right. Check the email and try again."));
        assertTrue(shown(activity) instanceof SignUpEmailVerificationFragment);
        // Zero from signedInUserNo means the server signed no account in.
        assertEquals(0L, AccountRoutes.signedInUserNo(server));
    }

    @Test
    public void anEmailAlreadySignedUpIsRefusedOnTheMenu() throws Exception {
        // EMAIL is registered first, so the sign-up must be refused.
        AccountRoutes.addAccount(server, EMAIL, CryptoUtility.encrypt("other123"));
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_UP_MENU);
        waitForStep(activity, SignUpMenuFragment.class);
        FragSignupMenuBinding menu = binding(activity);
        menu.emailInput.setEmail(EMAIL);
        type(menu.passwordInput, "secret123");
        menu.signupButton.performClick();
        // The refusal names the email and is shown on the password field, which the wait polls.
        String refusal = "An account with " + EMAIL + " already exists.";
        waitFor(() -> shows(menu.passwordInput, refusal));

        assertTrue(shows(menu.passwordInput, refusal));
        assertTrue(shown(activity) instanceof SignUpMenuFragment);
        // No POST to /v1.1/account/email was made: the refusal stops the flow before that call.
        assertFalse(server.getRequests().contains("POST /v1.1/account/email"));
    }

    @Test
    public void aBlankNameIsRefusedUnderTheNameField() throws Exception {
        AccountActivity activity = toEmailCode();
        FragEmailVerificationBinding code = binding(activity);
        typeCode(code.codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        waitForStep(activity, SetDefaultProfileFragment.class);

        FragSignupProfileBinding profile = binding(activity);
        waitFor(profile.closeIcon::hasOnClickListeners);
        // A single space counts as blank, so the name is refused rather than saved.
        profile.profileBioEdit.setText(" ");
        profile.titleText.performClick();
        // The error is made visible before its text is set: wait for the text.
        waitFor(() -> "Enter a name.".contentEquals(profile.profileNameError.getText()));

        assertEquals(View.VISIBLE, profile.profileNameError.getVisibility());
        assertEquals("Enter a name.", profile.profileNameError.getText().toString());
        // The screen stays open so the name can be fixed.
        assertFalse(activity.isFinishing());
    }

    /** 'Edit more of your profile' hands the new account on to the profile editor and closes the screen signed in. */
    @Test
    public void editMoreOfTheProfileClosesTheScreenSignedIn() throws Exception {
        AccountActivity activity = toEmailCode();
        typeCode(((FragEmailVerificationBinding) binding(activity)).codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        waitForStep(activity, SetDefaultProfileFragment.class);
        FragSignupProfileBinding profile = binding(activity);
        waitFor(profile.closeIcon::hasOnClickListeners);
        // Clicking the name label is what leads to the profile editor.
        profile.profileNameLabel.performClick();

        // getNextStartedActivity returns the intent the activity started last, here for
        // ProfileEditActivity.
        assertEquals(ProfileEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode()); // was canceled: a login prompt stayed up
    }

    /** A tap on the new profile's picture shows that picture in the viewer. */
    @Test
    public void theProfilePictureTappedIsShownInTheViewer() throws Exception {
        AccountActivity activity = toEmailCode();
        typeCode(((FragEmailVerificationBinding) binding(activity)).codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        waitForStep(activity, SetDefaultProfileFragment.class);
        FragSignupProfileBinding profile = binding(activity);
        waitFor(profile.closeIcon::hasOnClickListeners);
        // The picture's URL is set directly, in place of picking a sticker.
        profile.profileImage.setUrl("http://127.0.0.1/sticker.png"); // as a sticker picked shows it
        profile.profileImage.performClick();

        // The viewer is started with the profile as the "user_profile" parcelable extra, whose URL
        // must be the one set.
        UserProfile shown = shadowOf(activity).getNextStartedActivity().getParcelableExtra("user_profile");
        assertEquals("http://127.0.0.1/sticker.png", shown.getProfileImageUrl());
    }

    /** Back from the agreements comes to the sign-up menu with the email typed there. */
    @Test
    public void backFromTheAgreementsKeepsTheTypedEmail() throws Exception {
        AccountActivity activity = toAgreements();
        // Back from the agreements returns to the menu step.
        activity.onBackPressed();
        waitForStep(activity, SignUpMenuFragment.class);
        // getEmail reads back what the menu shows after returning.
        assertEquals(EMAIL, ((FragSignupMenuBinding) binding(activity)).emailInput.getEmail()); // was empty
    }

    /** The phone turned while the mailed code is checked: its answer still signs the new account in (it crashed). */
    @Test
    public void theCodeAnsweredAfterTheScreenTurnedSignsTheAccountIn() throws Exception {
        AccountActivity activity = toEmailCode();
        typeCode(((FragEmailVerificationBinding) binding(activity)).codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        // The screen turns while the code check is answered; the wait ends once a user number
        // above zero is stored.
        AccountActivity turned = AccountScreens.turnWhileAnswered(activity, () -> AccountPreference.prefs().getUserNo() > 0);

        // The stored number is the server's signed-in account, so the answer was applied despite
        // the turn.
        assertEquals(AccountRoutes.signedInUserNo(server), AccountPreference.prefs().getUserNo());
        assertFalse(turned.isFinishing());
    }

    /** Signed up from a friend's invitation link: the profile step says who invited and the coins both get (it 404ed, with a toast). */
    @Test
    public void anInvitationLinkShowsTheInviterOnTheProfileStep() throws Exception {
        // The inviter is another account: its number goes into the link as invite, its name into
        // the expected text.
        long inviter = AccountRoutes.addAccount(server, "alice@example.com", "x");
        AccountRoutes.nameAccount(server, "alice@example.com", "Alice");
        // The link is opened through BridgeActivityTest.tapLink and waited on until that screen
        // finishes, before the sign-up starts; the profile step then shows the invitation.
        assertTrue(com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor(com.peldatia.android.moot.BridgeActivityTest.tapLink("moot://signup?invite=" + inviter + "&dt=1700000000000")::isFinishing));
        AccountActivity activity = toEmailCode();
        typeCode(((FragEmailVerificationBinding) binding(activity)).codeInputLayout, AccountRoutes.emailCode(server, EMAIL));
        waitForStep(activity, SetDefaultProfileFragment.class);
        FragSignupProfileBinding profile = binding(activity);
        // deleteText is the view carrying the invitation line on this step; the wait needs it
        // visible and starting with the inviter's name.
        assertTrue(com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor(() -> profile.deleteText.getVisibility() == View.VISIBLE
                && profile.deleteText.getText().toString().startsWith("Invited by Alice: you both get")));
    }

    /** The credential asked for first fails (no network): the progress closes and the menu stays usable (it blocked the screen). */
    @Test
    public void aFailedFirstRequestClosesTheProgressOnTheMenu() throws Exception {
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_UP_MENU);
        waitForStep(activity, SignUpMenuFragment.class);
        FragSignupMenuBinding menu = binding(activity);
        menu.emailInput.setEmail(EMAIL);
        type(menu.passwordInput, "secret123");
        // Connectivity is cut through the Robolectric shadow by setting no active network, keeping
        // the original to restore.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        menu.signupButton.performClick();
        // The progress dialog opened for the request must close after the failure; the wait ends
        // when it does.
        waitFor(() -> !ProgressDialogHelper.isShowing());
        // The network is restored right after the wait, before the asserts.
        shadowOf(network).setActiveNetworkInfo(connected);

        assertFalse(ProgressDialogHelper.isShowing());
        assertTrue(shown(activity) instanceof SignUpMenuFragment);
    }

    /** An address typed with a space in it is no address: the sign-up button stays off. */
    @Test
    public void anEmailWithASpaceInItKeepsSignUpOff() throws Exception {
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_UP_MENU);
        waitForStep(activity, SignUpMenuFragment.class);
        FragSignupMenuBinding menu = binding(activity);
        menu.emailInput.setEmail("new user@example.com");
        type(menu.passwordInput, "secret123");

        assertFalse(menu.emailInput.isEmailValid());
        // With the email invalid the button stays disabled, even with a password typed.
        assertFalse(menu.signupButton.isEnabled()); // was on: "user@example.com" inside it passed
    }
}
