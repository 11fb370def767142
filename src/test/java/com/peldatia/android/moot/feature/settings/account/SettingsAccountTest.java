/*
 * Walks the account screens starting from the settings screen with a signed-in server. The account
 * row opens the account screen for request code 3033, and the account screen's title opens the
 * deletion screen for 3034. openDeletion waits for four list items and lays the list out at a
 * fixed size, so that row() can find rows by their text. Tests cover the sign-in method shown for
 * email and Google accounts, a session the server no longer knows, the reason the server receives
 * on deletion, the delete button's contrast in both states, and that nothing is deleted without a
 * reason.
 */
package com.peldatia.android.moot.feature.settings.account;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemReportCommonOtherBinding;
import com.peldatia.android.moot.feature.settings.SettingsActivity;
import com.peldatia.android.moot.feature.settings.SettingsScreens;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.SettingsRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The account settings: the sign-in method, opened from the settings screen with the
 * account the stand-in server answers, and the account deletion with a reason it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SettingsScreens.startSignedIn();
    }

    @After
    public void tearDown() {
        SettingsScreens.stop(server);
    }

    private static SettingsAccountActivity openAccount() throws Exception {
        SettingsActivity settings = SettingsScreens.openSettings();
        // Waits for the settings screen's account fetch before tapping the row, so the account
        // screen opens with the account already known.
        assertTrue(waitFor(() -> SettingsScreens.accountInfo(settings) != null));
        return SettingsScreens.tapAndOpen(settings, settings.findViewById(R.id.act_settings_account_btn),
                SettingsAccountActivity.class, 3033);
    }

    private static SettingsAccountDeleteActivity openDeletion() throws Exception {
        SettingsAccountActivity account = openAccount();
        SettingsAccountDeleteActivity deletion = SettingsScreens.tapAndOpen(account, account.binding.titleText,
                SettingsAccountDeleteActivity.class, 3034);
        // Waits until the adapter reports four items before the list is measured.
        assertTrue(waitFor(() -> deletion.adapter.getItemCount() == 4));
        // Measuring and laying out the list at 1080 by 4000 px makes it create its child rows;
        // row() looks only at attached children, and 4000 px leaves room for all of them.
        deletion.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        deletion.binding.recyclerView.layout(0, 0, 1080, 4000);
        return deletion;
    }

    /** The row of the reason list that shows the text. */
    private static View row(SettingsAccountDeleteActivity deletion, String reason) {
        ViewGroup list = deletion.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Checks each attached child's text in order and returns the first one that matches.
            if (shows(list.getChildAt(i), reason)) {
                return list.getChildAt(i);
            }
        }
        // A label that is wrong or not laid out fails the test here, instead of with a null later.
        throw new AssertionError("No row " + reason);
    }

    @Test
    public void showsTheSignInMethodOfTheSignedInAccount() throws Exception {
        SettingsAccountActivity account = openAccount();
        // For an email account, the button shows the address itself.
        assertEquals(SettingsScreens.EMAIL, account.binding.settingsButton.getText());
    }

    @Test
    public void aGoogleAccountShowsAsConnected() {
        // The account arrives through the settings_account_info extra, so the screen has no need
        // to fetch it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsAccountActivity.class)
                .putExtra("settings_account_info", new AccountInfo(AccountInfo.AuthType.GOOGLE, "mina@gmail.example"));
        ActivityController<SettingsAccountActivity> accountScreen = Robolectric.buildActivity(SettingsAccountActivity.class, intent).setup();
        SettingsAccountActivity account = accountScreen.get();
        assertEquals("Google", account.binding.settingsButton.getText());
        assertTrue(shows(account.binding.settingsButton, "Connected"));
        // No GET /account request was sent: the account passed in is shown as it is.
        assertFalse(server.getRequests().toString(), server.getRequests().stream().anyMatch(r -> r.startsWith("GET /account")));
        // Closed by hand, because this screen was built directly rather than through
        // SettingsScreens.
        accountScreen.close();
    }

    @Test
    public void theAccountFetchedOnOpeningShowsNoNetworkError() {
        // Without the extra, the screen fetches the account itself.
        ActivityController<SettingsAccountActivity> accountScreen = Robolectric.buildActivity(SettingsAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsAccountActivity.class)).setup();
        SettingsAccountActivity account = accountScreen.get();
        // Runs the main looper's pending tasks, so the fetched account is shown before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsScreens.EMAIL, account.binding.settingsButton.getText());
        // The network error text must not appear anywhere in the window.
        assertFalse(shows(account.getWindow().getDecorView(), account.getString(R.string.err_notavailable_network)));
        accountScreen.close();
    }

    @Test
    public void aSessionTheServerNoLongerKnowsClosesTheScreen() throws Exception {
        // Signs out on the server only; the app keeps its session, which the server no longer
        // accepts.
        BangApiCaller.getInstance().create(AccountService.class).signOut("device").execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsAccountActivity.class);
        ActivityController<SettingsAccountActivity> accountScreen = Robolectric.buildActivity(SettingsAccountActivity.class, intent).setup();
        SettingsAccountActivity account = accountScreen.get();
        // The screen must finish itself once the server rejects the session.
        assertTrue(waitFor(account::isFinishing));
        accountScreen.close();
    }

    @Test
    public void deletingWithAReasonSignsOutAndTellsTheServerWhy() throws Exception {
        SettingsAccountDeleteActivity deletion = openDeletion();
        row(deletion, "I have another account.").performClick();
        // titleView is the delete button.
        deletion.binding.titleView.performClick();

        assertTrue(waitFor(deletion::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(deletion).getResultCode());
        // No stored nickname means the app signed out locally.
        assertFalse(UserInfo.hasNickname());
        List<JsonObject> reasons = SettingsRoutes.leaveReasons(server);
        assertEquals(1, reasons.size());
        assertEquals(2, reasons.get(0).get("reportType").getAsLong());
        assertFalse(reasons.get(0).has("reason"));
        // 0: the server holds no signed-in user after the deletion.
        assertEquals(0, AccountRoutes.signedInUserNo(server));
    }

    @Test
    public void theOtherReasonSendsWhatTheUserWrote() throws Exception {
        SettingsAccountDeleteActivity deletion = openDeletion();
        View other = row(deletion, "Other");
        other.performClick();
        // The Other row is a data-bound item, so its text field is reached through its binding.
        ItemReportCommonOtherBinding otherBinding = DataBindingUtil.getBinding(other);
        // The surrounding spaces must not reach the server, which receives "Too many games".
        otherBinding.reasonEdit.setText("  Too many games  ");
        deletion.binding.titleView.performClick();

        assertTrue(waitFor(deletion::isFinishing));
        assertEquals("Too many games", SettingsRoutes.leaveReasons(server).get(0).get("reason").getAsString());
    }

    /** The fill of the button's rounded ground. */
    private static int ground(TextView button) {
        // Expects the background to be a LayerDrawable with a GradientDrawable layer under
        // R.id.gradientDrawable; any other background makes the casts or the lookup throw.
        return ((GradientDrawable) ((LayerDrawable) button.getBackground()).findDrawableByLayerId(R.id.gradientDrawable)).getColor().getDefaultColor();
    }

    @Test
    public void theDeleteButtonReadsBeforeAndAfterTheUserAgreesAndPicksAReason() throws Exception {
        SettingsAccountDeleteActivity deletion = openDeletion();
        assertTrue(shows(deletion.binding.recyclerView, "I understand that my account and everything in it will be deleted."));
        TextView button = deletion.binding.titleView;
        int disabled = ground(button);
        // calculateContrast returns a ratio from 1 to 21, and at least 3 is required in both
        // states.
        assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), disabled) >= 3); // it was white on light grey

        // The test agrees and picks a reason together before checking the enabled look.
        deletion.findViewById(R.id.act_settings_account_delete_agree_check_iv).performClick();
        row(deletion, "I have another account.").performClick();
        // Idles the main looper so the button's new background is applied before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A changed fill shows the enabled state, and the contrast must still hold on it.
        assertNotEquals(disabled, ground(button));
        assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), ground(button)) >= 3);
    }

    @Test
    public void withoutAReasonNothingIsDeleted() throws Exception {
        SettingsAccountDeleteActivity deletion = openDeletion();
        // Taps delete with neither a reason nor agreement.
        deletion.binding.titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open, the user keeps the nickname, and the server received no leave
        // reason.
        assertFalse(deletion.isFinishing());
        assertTrue(UserInfo.hasNickname());
        assertTrue(SettingsRoutes.leaveReasons(server).isEmpty());
    }
}
