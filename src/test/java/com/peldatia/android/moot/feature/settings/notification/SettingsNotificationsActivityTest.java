package com.peldatia.android.moot.feature.settings.notification;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.etc.UserPushOption;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.customview.settings.SettingsButton;
import com.peldatia.android.moot.databinding.ActSettingsNotificationsBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.settings.SettingsActivity;
import com.peldatia.android.moot.feature.settings.SettingsScreens;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notification settings, opened from the settings screen of a signed-in user, with
 * the push options, agreements and message-request state of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationsActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts without a signed-in user; open() signs in, which lets
        // withoutANicknameItClosesAtOnce clear the account preferences and start the screen
        // without calling open().
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        SettingsScreens.stop(server);
    }

    private ActSettingsNotificationsBinding open() throws Exception {
        SettingsScreens.signIn(server);
        SettingsActivity settings = SettingsScreens.openSettings();
        SettingsNotificationsActivity notifications = SettingsScreens.tapAndOpen(settings,
                settings.findViewById(R.id.act_settings_notifications_btn), SettingsNotificationsActivity.class, 3032);
        // The activity's layout root is the first child of android.R.id.content, and
        // DataBindingUtil.getBinding returns the binding already attached to it, so the test reads
        // the same views the activity updates.
        ActSettingsNotificationsBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) notifications.findViewById(android.R.id.content)).getChildAt(0));
        // Both the push row and the message-request row stay hidden until their server data
        // arrives; waiting on both means every test starts after both loads have landed.
        assertTrue(waitFor(() -> binding.postPushItem.getVisibility() == View.VISIBLE
                && binding.messageRequestItem.getVisibility() == View.VISIBLE));
        return binding;
    }

    private static void tap(SettingsButton row) {
        // The toggle is driven by the checkbox inside the SettingsButton, not by a click on the
        // row view.
        row.findViewById(R.id.settings_button_checkbox).performClick();
    }

    @Test
    public void showsTheServersOptionsAndTurnsOnePushOff() throws Exception {
        ActSettingsNotificationsBinding binding = open();
        assertTrue(waitFor(binding.postPushItem::isChecked)); // checked just after it is shown
        assertFalse(binding.servicePushItem.isChecked());
        // each row shows its word and its switch
        assertTrue(AccountScreens.shows(binding.postPushItem, "Comments on my posts"));
        assertEquals(View.VISIBLE, binding.postPushItem.findViewById(R.id.settings_button_checkbox).getVisibility());

        tap(binding.postPushItem);

        assertTrue(waitFor(() -> !binding.postPushItem.isChecked()));
        // Read back from the server: only the post-push flag turned off, and the other three flags
        // stayed on, so the tap changed exactly one field.
        UserPushOption stored = BangApiCaller.getInstance().create(EtcService.class).getUserPushOption().execute().body();
        assertFalse(stored.isPostPushAllowed());
        assertTrue(stored.isCommentPushAllowed() && stored.isMessages() && stored.isCommentLikePushAllowed());
    }

    @Test
    public void muteStaysOnTheDevice() throws Exception {
        ActSettingsNotificationsBinding binding = open();
        // The mute state and the request count are captured before the tap, so the assertions hold
        // whichever mute value was stored before.
        boolean muted = UserPreference.prefs().isMuted();
        int requests = server.getRequests().size();

        tap(binding.muteItem);

        assertEquals(!muted, UserPreference.prefs().isMuted());
        assertEquals(!muted, binding.muteItem.isChecked());
        // other screens' calls may still arrive; none of them writes a setting
        for (String request : server.getRequests().subList(requests, server.getRequests().size())) {
            assertFalse(request, request.startsWith("PUT "));
        }
    }

    @Test
    public void turningMessageRequestsOffAsksFirst() throws Exception {
        ActSettingsNotificationsBinding binding = open();
        assertTrue(waitFor(binding.messageRequestItem::isChecked));

        tap(binding.messageRequestItem);
        // The switch is still on right after the tap because turning message requests off first
        // shows a confirmation dialog; its positive button performs the change.
        assertTrue(binding.messageRequestItem.isChecked());
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        assertTrue(waitFor(() -> !binding.messageRequestItem.isChecked()));
        // The server's request-channel state confirms the change was sent, not just drawn.
        assertFalse(BangApiCaller.getInstance().create(DMService.class).getRequestChannelsState().execute().body().isMessageRequest());
    }

    @Test
    public void withoutANicknameItClosesAtOnce() {
        // clearAll empties the account preferences, so the screen starts with no nickname and no
        // signed-in data.
        AccountPreference.prefs().clearAll();
        // A bare Activity serves as the launcher: start() records the intent on its shadow, and
        // getNextStartedActivity hands that intent to the controller below.
        Activity inbox = Robolectric.buildActivity(Activity.class).setup().get();
        SettingsNotificationsActivity.start(inbox);
        ActivityController<SettingsNotificationsActivity> notificationsScreen = Robolectric.buildActivity(SettingsNotificationsActivity.class,
                shadowOf(inbox).getNextStartedActivity()).setup();
        SettingsNotificationsActivity notifications = notificationsScreen.get();
        // The screen finishes during setup, and the request log shows it never sent a POST /batch
        // request; the log is the failure message.
        assertTrue(notifications.isFinishing());
        assertFalse(server.getRequests().toString(), server.getRequests().stream().anyMatch(r -> r.startsWith("POST /batch")));
        // Closing the controller destroys the finished activity before tearDown stops the server.
        notificationsScreen.close();
    }
}
