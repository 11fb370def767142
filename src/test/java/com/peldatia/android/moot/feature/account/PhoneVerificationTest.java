/*
 * Robolectric tests drive the SMS password-reset flow of AccountActivity against an
 * ApiStandInServer: the number, the texted code, the masked account its owner confirms, then the
 * new password. Each test gets a fresh server holding one account for PHONE; toSmsStep walks from
 * the sign-in menu to the SMS step and waits until the server has texted a code. The code then
 * reaches the screen either typed into the code fields or as an SMS_RECEIVED broadcast, built by
 * sms() as a real PDU that VerificationCodeReceiver parses. Checks read the shown fragment, its
 * bound views, the server's request log and stored codes; one test also calls the phone sign-in
 * API directly to prove the new password took.
 */
package com.peldatia.android.moot.feature.account;

import static com.peldatia.android.moot.feature.account.AccountScreens.binding;
import static com.peldatia.android.moot.feature.account.AccountScreens.menuOption;
import static com.peldatia.android.moot.feature.account.AccountScreens.open;
import static com.peldatia.android.moot.feature.account.AccountScreens.shown;
import static com.peldatia.android.moot.feature.account.AccountScreens.shows;
import static com.peldatia.android.moot.feature.account.AccountScreens.typeCode;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitForStep;
import static com.peldatia.android.moot.feature.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.PhoneSigninParams;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.receiver.VerificationCodeReceiver;
import com.peldatia.android.moot.databinding.FragPasswordResetInputBinding;
import com.peldatia.android.moot.databinding.FragPasswordResetUserVerificationBinding;
import com.peldatia.android.moot.databinding.FragSigninBinding;
import com.peldatia.android.moot.databinding.FragSigninMenuBinding;
import com.peldatia.android.moot.databinding.FragVerificationSmsBinding;
import com.peldatia.android.moot.feature.account.resetpassword.PasswordInputFragment;
import com.peldatia.android.moot.feature.account.resetpassword.PasswordResetFragment;
import com.peldatia.android.moot.feature.account.signin.SignInFragment;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.android.moot.feature.account.signin.reset.PasswordResetSmsVerificationFragment;
import com.peldatia.android.moot.feature.account.signin.reset.PasswordResetUserVerificationFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Phone verification in the password reset by SMS: the code the receiver reads off the SMS, the
 * number's account, masked, for its owner to confirm, then the new password. The phone sign-in
 * screens hide their "forgot password" (the first commit's choice): the tests tap it all the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneVerificationTest {
    private static final String PHONE = "+821012345678";

    private ApiStandInServer server;

    private long userNo;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Registered under the phone number, so the number typed at sign-in finds it; the returned
        // number is what the finished reset must leave signed in.
        userNo = AccountRoutes.addAccount(server, PHONE, CryptoUtility.encrypt("forgotten1"));
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /** Sign in by phone, "forgot password", send: the SMS step asks the server to text a code. */
    private AccountActivity toSmsStep() throws Exception {
        return toSmsStep(PHONE);
    }

    private AccountActivity toSmsStep(String phone) throws Exception {
        AccountActivity activity = open(AccountActivity.InitialScreen.SIGN_IN_MENU);
        waitForStep(activity, SignInMenuFragment.class);
        ((FragSigninMenuBinding) binding(activity)).phoneButton.performClick();
        waitForStep(activity, SignInFragment.class);
        FragSigninBinding signIn = binding(activity);
        signIn.phoneInput.setPhoneNumber(phone);
        // Clicking signIn.container is the tap that opens the reset step here, with the typed
        // number carried to it.
        signIn.container.performClick();
        waitForStep(activity, PasswordResetFragment.class);
        // Sending from the reset step makes the server text a code and opens the SMS step.
        menuOption(activity).performClick();
        waitForStep(activity, PasswordResetSmsVerificationFragment.class);
        FragVerificationSmsBinding sms = binding(activity);
        String sent = activity.getString(R.string.signup_verification_desc);
        // Waiting for the description to read the sent-code text ties the return to the send
        // having answered, before the server's code is looked up.
        waitFor(() -> sent.contentEquals(sms.descriptionText.getText()));
        // smsCode returns the code the server holds for the number; it is null once that code has
        // been spent.
        assertNotNull(AccountRoutes.smsCode(server, phone));
        return activity;
    }

    @Test
    public void theCodeReadOffTheSmsVerifiesTheNumberAndShowsItsAccount() throws Exception {
        AccountRoutes.nameAccount(server, PHONE, "Mina");
        AccountActivity activity = toSmsStep();
        // Delivered as a system broadcast, the way a real SMS arrives, so the receiver, not the
        // test, fills the code fields.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Your Moot code is " + AccountRoutes.smsCode(server, PHONE)));
        // Idling the main looper runs the broadcast delivery and whatever the receiver's callback
        // queues on it.
        shadowOf(Looper.getMainLooper()).idle();
        waitForStep(activity, PasswordResetUserVerificationFragment.class);

        View account = shown(activity).getView();
        // The owner's name "Mina" is shown masked as "M***": the first letter kept, each of the
        // other three starred.
        assertTrue(shows(account, "M***"));
        assertTrue(shows(account, activity.getString(R.string.signin_phone_account_desc)));
        // A verified code is spent: the server no longer holds one for the number.
        assertNull(AccountRoutes.smsCode(server, PHONE));
        assertTrue(server.getRequests().contains("POST /v1/verify_auth_sms"));
    }

    @Test
    public void aWrongCodeShowsTheServersErrorAndStaysOnTheSmsStep() throws Exception {
        AccountActivity activity = toSmsStep();
        String right = AccountRoutes.smsCode(server, PHONE);
        FragVerificationSmsBinding sms = binding(activity);
        // Types "1111" if the texted code is "0000", otherwise "0000", so the typed code is wrong
        // whatever the server chose.
        typeCode(sms.codeInput, right.equals("0000") ? "1111" : "0000");
        // errorText carries the server's message, so the wait ends on that exact text.
        waitFor(() -> "The code is not right.".contentEquals(sms.errorText.getText()));

        assertEquals("The code is not right.", sms.errorText.getText().toString());
        assertTrue(shown(activity) instanceof PasswordResetSmsVerificationFragment);
        // A wrong try leaves the texted code unspent, so the right one still works afterwards.
        assertEquals(right, AccountRoutes.smsCode(server, PHONE));
    }

    /** A wrong code first, then the right one; the owner confirms by name and sets a new password. */
    @Test
    public void theConfirmedAccountGetsANewPasswordAndIsSignedIn() throws Exception {
        AccountRoutes.nameAccount(server, PHONE, "Mina");
        AccountActivity activity = toSmsStep();
        String right = AccountRoutes.smsCode(server, PHONE);
        FragVerificationSmsBinding sms = binding(activity);
        typeCode(sms.codeInput, right.equals("0000") ? "1111" : "0000");
        waitFor(() -> "The code is not right.".contentEquals(sms.errorText.getText()));
        // The right code typed into the same fields after the refusal shows a failed try leaves
        // the step usable.
        typeCode(sms.codeInput, right);
        waitForStep(activity, PasswordResetUserVerificationFragment.class);

        FragPasswordResetUserVerificationBinding account = binding(activity);
        // PHONE is a +82 number, so the account is confirmed by typing its name, the one
        // nameAccount gave it.
        account.nameEditView.setText("Mina");
        account.confirmButton.performClick();
        waitForStep(activity, PasswordInputFragment.class);
        FragPasswordResetInputBinding input = binding(activity);
        type(input.passwordInput, "newpass123");
        menuOption(activity).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(userNo, AccountPreference.prefs().getUserNo());
        // The sign-in API is called straight through BangApiCaller with the new password,
        // encrypted as CryptoUtility does for sign-in; an answer naming userNo proves the server
        // now takes the new password.
        AccountAuth auth = BangApiCaller.getInstance().create(AccountService.class).signInByPhone(new PhoneSigninParams(PHONE,
                CryptoUtility.encrypt("newpass123"), "device", "model", "android", "en"), "credential").execute().body();
        assertEquals(userNo, auth.getAuthorization().getUserNo());
    }

    /** "Change number" on the SMS step goes back to the number. */
    @Test
    public void changeNumberGoesBackToTheNumberStep() throws Exception {
        AccountActivity activity = toSmsStep();
        FragVerificationSmsBinding sms = binding(activity);
        // The change-number button is reached through the options button, so options is clicked
        // first.
        sms.showOptionsButton.performClick();
        sms.changeNumberButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(activity) instanceof PasswordResetFragment);
    }

    @Test
    public void theReceiverTakesOnlyAFourDigitRun() {
        List<String> codes = new ArrayList<>();
        // The receiver hands each code it finds to codes::add, so the list records exactly what it
        // took.
        VerificationCodeReceiver receiver = new VerificationCodeReceiver(codes::add);
        // Only a run of exactly four digits is taken: 12345 has five digits and is skipped, 6789
        // is kept.
        receiver.onReceive(RuntimeEnvironment.getApplication(), sms("Code 12345 or 6789"));
        // Neither a three-digit run nor a five-digit one yields a code, so this message adds
        // nothing.
        receiver.onReceive(RuntimeEnvironment.getApplication(), sms("Call 123 or 45678"));

        assertEquals(List.of("6789"), codes);
    }

    /** An SMS_RECEIVED broadcast carrying one GSM SMS-DELIVER PDU with the text (7-bit packed). */
    private static Intent sms(String text) {
        // The PDU is built byte by byte: a fixed header, the character count, then the text packed
        // at 7 bits per character.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // no SMSC; SMS-DELIVER; sender "1234" (international); PID; DCS 7-bit; 2024-01-01 00:00:00
        for (int b : new int[] {0x00, 0x04, 0x04, 0x91, 0x21, 0x43, 0x00, 0x00, 0x42, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00}) {
            pdu.write(b);
        }
        // In a 7-bit message the user-data length counts characters, not bytes.
        pdu.write(text.length());
        int bits = 0;
        int acc = 0;
        for (char c : text.toCharArray()) {
            // Each character's low 7 bits are placed above the bits already pending in acc, least
            // significant first.
            acc |= (c & 0x7f) << bits;
            bits += 7;
            // Whole bytes are flushed once eight bits are pending; for "ab", 'a' leaves 7 bits,
            // 'b' makes acc 0x3161 with 14 bits, so 0x61 is written and 6 bits (0x31) remain.
            while (bits >= 8) {
                pdu.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        // The last partial byte is written with its high bits zero; in the "ab" example that is
        // 0x31.
        if (bits > 0) {
            pdu.write(acc);
        }
        // Parsing the PDU back with the platform's SmsMessage and comparing the body checks the
        // encoding before the broadcast is built from it.
        assertEquals(text, SmsMessage.createFromPdu(pdu.toByteArray()).getDisplayMessageBody());
        // The broadcast carries the PDUs as a "pdus" extra holding an Object array of byte arrays,
        // the form an SMS receiver reads.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[] {pdu.toByteArray()});
    }

    /** Not my account, then Change the phone number? OK: back to the number, the SMS code being spent. */
    @Test
    public void notMyAccountComesBackToTheNumberEntry() throws Exception {
        String phone = "+16505550123"; // outside Korea: the account is confirmed by its picture, not a name
        // A second account, under this number, beside the one setUp made.
        AccountRoutes.addAccount(server, phone, CryptoUtility.encrypt("forgotten1"));
        AccountActivity activity = toSmsStep(phone);
        typeCode(((FragVerificationSmsBinding) binding(activity)).codeInput, AccountRoutes.smsCode(server, phone));
        waitForStep(activity, PasswordResetUserVerificationFragment.class);
        ((FragPasswordResetUserVerificationBinding) binding(activity)).incorrectProfileButton.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // "Not my account" opens a dialog asking to change the number; its positive button
        // accepts, and idling runs the navigation that queued.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(activity) instanceof PasswordResetFragment); // was the SMS step again, its code already used
    }

    /** The code read off the SMS fills the four fields at once: it goes to the server once. */
    @Test
    public void theCodeReadOffTheSmsIsSentOnce() throws Exception {
        AccountRoutes.nameAccount(server, PHONE, "Mina");
        AccountActivity activity = toSmsStep();
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Your Moot code is " + AccountRoutes.smsCode(server, PHONE)));
        shadowOf(Looper.getMainLooper()).idle();
        waitForStep(activity, PasswordResetUserVerificationFragment.class);
        // The pause leaves time for a second verify request to reach the server; idling then runs
        // whatever it queued on the main thread.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // Counting the verify call in the log catches a duplicate that contains alone would let
        // pass.
        assertEquals(1, Collections.frequency(server.getRequests(), "POST /v1/verify_auth_sms")); // was 2
    }
}
