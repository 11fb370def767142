/*
 * Drives the direct-message report screens under Robolectric against a local API server, signed in
 * before each test. Each test builds the calling screen (a group chat's settings, or a one-to-one
 * chat whose message is long-pressed) from the intent its starter records. It opens the report
 * screen from the intent the caller's dialog started, picks a reason and confirms through the
 * toolbar's text menu button. Assertions then read the reports the server recorded, the report
 * screen's result and, for a message, whether the chat removes it afterwards.
 */
package com.peldatia.android.moot.feature.report.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.dm.setting.DMChannelSettingActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reporting a chat and a message: each report screen opened from its caller's menu (a group
 * chat's settings; a long press on a message in the chat, for result 3046), signed in, with the chat
 * from the stand-in API server. The chosen reason is sent with the chat's or message's number and
 * the screen closes; the chat then deletes the reported message. A photo message has no text, so
 * its report cannot be sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DMReportScreensTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test adds its own channels and
     * messages to a new server instance.
     */
    private ApiStandInServer server;
    private ActivityController<DMMessageListActivity> screen; // closed after the test: an open screen's layout listener would run in the next test's setup
    /**
     * The signed-in user's number as returned by signIn; each channel in these tests is added with
     * it among the numbers passed to addChannel.
     */
    private long me;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // signIn takes the running server, so the server has to be started first.
        me = AccountScreens.signIn(server, "mina@example.com");
    }

    @After
    public void tearDown() {
        // Screens built through toClose are closed here; the chat controller held in the screen
        // field is built without toClose, so it is closed separately, and it stays null in tests
        // that never call pressMessageIn.
        AccountScreens.closeScreens();
        if (screen != null) {
            screen.close();
        }
        server.stop();
    }

    /**
     * Returns the action view of the toolbar's R.id.text_menu item, rebuilding the options menu
     * first and idling the main looper so the item reflects the screen's current state, such as
     * whether a reason has been picked.
     */
    private static View menu(BaseToolbarActivity<?> activity) {
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getToolbar().getMenu().findItem(R.id.text_menu).getActionView();
    }

    /** Taps the caller's "Report" entry and opens the report screen it starts for result 3046. */
    private static <A extends Activity> A openReport(Activity caller, Class<A> screen) {
        // The latest dialog is the caller's menu; tapping its "Report" entry makes the caller
        // start the report screen for a result.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report");
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(3046, started.requestCode);
        // The report screen is built from exactly the intent the caller started, so its extras are
        // the caller's, and it is registered with toClose for tearDown.
        return AccountScreens.toClose(Robolectric.buildActivity(screen, started.intent).setup()).get();
    }

    /** Picks the reason; when the report button is on, presses it and confirms. */
    private static boolean send(BaseToolbarActivity<?> report, String reason) throws Exception {
        View screen = report.getWindow().getDecorView();
        // Reasons may appear only after the screen has loaded, so the wait comes before the tap.
        waitFor(() -> shows(screen, reason));
        tap(screen, reason);
        // The menu is re-read after the tap so the button's clickable state reflects the picked
        // reason.
        View button = menu(report);
        // An unclickable button returns false without pressing anything; the photo test relies on
        // this to show nothing was sent.
        if (!button.isClickable()) {
            return false;
        }
        button.performClick();
        // After the button press the latest dialog is the confirmation, whose "Report" button
        // sends the report; true only means it was pressed, not that a request arrived.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report");
        return true;
    }

    @Test
    public void aChatReportedFromItsSettingsIsSentAndTheScreenCloses() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", 11L, me, 12L);
        // The channel is fetched through the app's API client, so the settings screen receives the
        // same Channel data the server would hand the app.
        Channel channel = BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity stands in as the caller; start only records the intent on it, and the
        // settings screen is then built from that recorded intent.
        DMChannelSettingActivity.start(chat, channel);
        ActivityController<DMChannelSettingActivity> settingsScreen = Robolectric.buildActivity(DMChannelSettingActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        DMChannelSettingActivity settings = settingsScreen.get();
        // Two detail requests are expected: the test's own fetch just above, plus the settings
        // screen's own load; the idle then lets that response reach the main thread before the
        // menu is read.
        waitFor(() -> server.getRequests().stream().filter(r -> r.startsWith("GET /channels/" + channelNo + "/detail")).count() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        menu(settings).performClick();
        DMChannelReportActivity report = openReport(settings, DMChannelReportActivity.class);

        assertTrue(send(report, "Abuse"));
        // Sending is asynchronous, so both the recorded report and the finishing screen are
        // awaited together.
        waitFor(() -> !DmRoutes.reports(server).isEmpty() && report.isFinishing());
        JsonObject sent = DmRoutes.reports(server).get(0);
        assertEquals("messageChannelReports", sent.get("kind").getAsString());
        assertEquals(channelNo, sent.get("messageChannelNo").getAsLong());
        // "Abuse" is sent as report type 2, while "Spam" in the message test is sent as 1.
        assertEquals(2L, sent.get("reportType").getAsLong());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // The result carries the reported Channel under "channel_obj", checked here by its number.
        assertEquals(channelNo, ((Channel) shadowOf(report).getResultIntent().getParcelableExtra("channel_obj")).getMessageChannelNo());
        // This controller is in neither the screen field nor toClose, so the test closes it
        // itself.
        settingsScreen.close();
    }


    /** Long-presses the first view under the given one that takes long presses. */
    private static boolean longPress(View view) {
        // Depth-first and pre-order: a view with its own long-press listener is pressed before any
        // child, and the search stops at the first press, returning whether one happened.
        if (view.hasOnLongClickListeners()) {
            view.performLongClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (longPress(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The chat's list of messages. */
    private static View messages(View view) {
        // Returns the first RecyclerView in depth-first order, or null while the chat's layout
        // does not contain one yet.
        if (view instanceof RecyclerView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = messages(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A one-to-one chat holding the other's message, opened as the chat list opens it; the message long-pressed. */
    private DMMessageListActivity pressMessageIn(long channelNo, JsonObject content) throws Exception {
        // The message is added before the chat opens so that the chat's first load includes it.
        DmRoutes.addMessage(server, channelNo, 11L, content);
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        DMMessageListActivity.startWithChannelNo(chats, channelNo);
        // Kept in the field so tearDown closes it; the local View named screen just below is the
        // decor view and hides this field inside the method.
        screen = Robolectric.buildActivity(DMMessageListActivity.class, shadowOf(chats).getNextStartedActivity()).setup();
        DMMessageListActivity chat = screen.get();
        // the menu opens once the chat is bound
        View screen = chat.getWindow().getDecorView();
        // The whole condition is retried by waitFor, so the long press may be repeated until the
        // list exists, holds a long-pressable view and a dialog has appeared.
        assertTrue(waitFor(() -> messages(screen) != null && longPress(messages(screen)) && ShadowDialog.getLatestDialog() != null));
        return chat;
    }

    @Test
    public void aMessageReportedFromTheChatIsSentAndThenDeletedThere() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 0, "user11", me, 11L);
        JsonObject text = new JsonObject();
        text.addProperty("type", "TEXT");
        text.addProperty("text", "Gold for sale");
        DMMessageListActivity chat = pressMessageIn(channelNo, text);
        View screen = chat.getWindow().getDecorView();
        // Checking the text is shown first makes its disappearance after the report meaningful.
        assertTrue(shows(screen, "Gold for sale"));
        DMMessageReportActivity report = openReport(chat, DMMessageReportActivity.class);

        assertTrue(send(report, "Spam"));
        waitFor(() -> !DmRoutes.reports(server).isEmpty() && report.isFinishing());
        JsonObject sent = DmRoutes.reports(server).get(0);
        // The message number is the one the server assigned, read from its stored message list.
        long messageNo = DmRoutes.messages(server, channelNo).get(0).get("messageNo").getAsLong();
        assertEquals("messageReports", sent.get("kind").getAsString());
        assertEquals(messageNo, sent.get("messageNo").getAsLong());
        assertEquals(1L, sent.get("reportType").getAsLong());

        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        // Robolectric matches this intent against the one started for a result to find its request
        // code, so the chat receives the report's result intent as if the report screen had
        // returned it.
        shadowOf(chat).receiveResult(new Intent(chat, DMMessageReportActivity.class), Activity.RESULT_OK, shadowOf(report).getResultIntent());
        assertTrue(waitFor(() -> !shows(screen, "Gold for sale")));
        // The server's stored copy is marked deleted, so the chat's removal went through the API
        // and not only the list.
        assertTrue(DmRoutes.messages(server, channelNo).get(0).get("deleted").getAsBoolean());
    }

    @Test
    public void aPhotoMessageHasNoTextSoItsReportIsNotSent() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 0, "user11", me, 11L);
        JsonObject photo = new JsonObject();
        photo.addProperty("type", "PHOTO");
        // The image address points at the local server's port, so loading it never leaves this
        // machine; the metadata gives the photo a 10 by 10 size.
        photo.addProperty("imageUrl", "http://127.0.0.1:" + server.getPort() + "/none.png");
        JsonObject size = new JsonObject();
        size.addProperty("width", 10);
        size.addProperty("height", 10);
        photo.add("metadata", size);
        DMMessageListActivity chat = pressMessageIn(channelNo, photo);
        DMMessageReportActivity report = openReport(chat, DMMessageReportActivity.class);

        // send returns false because the button is not clickable with a photo message, so nothing
        // was pressed.
        assertFalse(send(report, "Spam"));
        // Idling runs anything still queued on the main looper before checking that no report was
        // recorded and the screen stayed open.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DmRoutes.reports(server).isEmpty());
        assertFalse(report.isFinishing());
    }
}
