/*
 * Exercises the message-request list against a seeded server: listing, accepting, declining
 * checked rows, which account sees which request, and results passed back from the chat screen.
 * setUp signs in a receiving account and seeds two requests to it. It keeps their channel numbers
 * in fields that the tests compare with the server's pending set. Screens are built by Robolectric
 * from recorded intents, and most are registered with AccountScreens.toClose so tearDown can close
 * them before stopping the server. open() is the common entry point and returns only after the
 * progress bar has hidden.
 */
package com.peldatia.android.moot.feature.dm.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.dm.create.DMCreateActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/**
 * Message requests, opened the way the chat list opens them (an intent for result 3057), with the
 * requests from the stand-in API server: accepting one makes it a chat, declining the checked ones
 * drops them, and the chat list is told to reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DMChannelRequestListActivityTest {
    private ApiStandInServer server;
    /**
     * These hold channel numbers returned by addRequest, not user numbers; 11 and 12 are the
     * senders' numbers.
     */
    private long fromAlice;
    private long fromBob;
    /**
     * User number of the receiving account, matched inside channel JSON as "userNo":<me>.
     */
    private long me;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Sign-in comes first because each request below is addressed to this account's number.
        me = AccountScreens.signIn(server, "me@example.com");
        fromAlice = DmRoutes.addRequest(server, 11L, "alice", me, "hello");
        fromBob = DmRoutes.addRequest(server, 12L, "bob", me, "buy coins?");
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Builds the screen from a plain explicit intent, then waits for the progress bar to reach
     * GONE so that getAllRows reflects the server's answer.
     */
    private DMChannelRequestListActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DMChannelRequestListActivity.class);
        DMChannelRequestListActivity screen = AccountScreens.toClose(Robolectric.buildActivity(DMChannelRequestListActivity.class, intent).setup()).get();
        waitFor(() -> screen.binding.progressBar.getVisibility() == View.GONE); // the requests' answer shown
        return screen;
    }

    @Test
    public void listsTheRequestsAndAcceptsOne() throws Exception {
        DMChannelRequestListActivity screen = open();
        // The test relies on rows following the seeding order: index 0 is the first request and
        // index 1 the second.
        List<DMChannelRequestItem> rows = screen.getAllRows();
        assertEquals("alice", rows.get(0).getName());
        assertEquals("hello", rows.get(0).getRecentMessage());

        // accept is called directly rather than through a tap. The body count dropping from 2 to 1
        // shows that the list refreshed.
        screen.accept(rows.get(0));
        waitFor(() -> screen.adapter.getBodyCount() == 1);

        // Only the second request stays pending. The accepted one is now a channel with
        // participation true.
        assertEquals(Collections.singleton(fromBob), DmRoutes.pendingRequests(server));
        assertTrue(DmRoutes.channel(server, fromAlice).get("participation").getAsBoolean());
        // the accepted chat, which the user is now in, opens with the request's message
        assertTrue(DmRoutes.channel(server, fromAlice).get("messageUserResponseList").toString().contains("\"userNo\":" + me));
        // Accepting also starts the chat screen. It is built here and must show the request's
        // message.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(DMMessageListActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<DMMessageListActivity> openedScreen = Robolectric.buildActivity(DMMessageListActivity.class, chat).setup();
        DMMessageListActivity opened = openedScreen.get();
        // The server's recorded requests serve as the failure message, showing what the chat
        // screen asked for.
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(opened.findViewById(android.R.id.content), "hello")));
        // The result code is read after finish and must be RESULT_OK.
        screen.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        openedScreen.close();
    }

    @Test
    public void declinesOnlyTheCheckedRequests() throws Exception {
        DMChannelRequestListActivity screen = open();
        // Option 1 switches the view mode to selectable, so the row click that follows checks a
        // row instead of opening a chat.
        screen.onOptionSelected(1);
        assertTrue(screen.viewMode.isSelectable());
        // Only the second row is checked, so only it should be declined.
        screen.requestListener.onItemClick(null, screen.getAllRows().get(1));

        // A click on the title declines the checked rows. Afterwards one row is left.
        screen.binding.title.performClick();
        waitFor(() -> screen.adapter.getBodyCount() == 1);

        // The unchecked request stays pending, the declined one has no channel left, and the mode
        // returns to NORMAL.
        assertEquals(Collections.singleton(fromAlice), DmRoutes.pendingRequests(server));
        assertNull(DmRoutes.channel(server, fromBob));
        assertEquals(RequestChannelViewMode.ViewModeType.NORMAL, screen.viewMode.getMode());
    }

    @Test
    public void aRequestTappedInTheListOpensWithAllowAndTheAllowMakesMeAMember() throws Exception {
        DMChannelRequestListActivity screen = open();
        // In normal mode, a row click starts the chat screen for that request, which is built here
        // from the recorded intent.
        screen.requestListener.onItemClick(null, screen.getAllRows().get(0));
        DMMessageListActivity chat = AccountScreens.toClose(Robolectric.buildActivity(DMMessageListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup()).get();
        View allow = chat.findViewById(R.id.act_dm_message_list_allow_tv);
        // The chat loads asynchronously, so the wait covers both the message text and the Allow
        // button being shown.
        assertTrue(waitFor(() -> LoungeScreens.shows(chat.findViewById(android.R.id.content), "hello") && allow.isShown())); // it opened as a plain chat, with no Allow
        allow.performClick();
        // Allow removes the request from the pending set and adds this account to the channel's
        // message user list, checked through the JSON text.
        assertTrue(waitFor(() -> !DmRoutes.pendingRequests(server).contains(fromAlice)));
        assertTrue(DmRoutes.channel(server, fromAlice).get("messageUserResponseList").toString().contains("\"userNo\":" + me));
    }

    @Test
    public void aRequestDeclinedInItsChatLeavesTheList() throws Exception {
        DMChannelRequestListActivity screen = open();
        screen.requestListener.onItemClick(null, screen.getAllRows().get(0));
        // The start is read as a for-result start so the chat's result can be fed back to this
        // screen under the same intent.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        DMMessageListActivity chat = AccountScreens.toClose(Robolectric.buildActivity(DMMessageListActivity.class, started.intent).setup()).get();
        View decline = chat.findViewById(R.id.act_dm_message_list_decline_tv);
        assertTrue(waitFor(decline::isShown));
        decline.performClick();
        // Decline asks for confirmation in a CustomDialog, and its positive button goes on with
        // the decline.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick(); // and block its sender
        // Once the chat finishes, its result code and data are delivered to the list by hand,
        // because Robolectric does not route results between activities built this way.
        assertTrue(waitFor(chat::isFinishing));
        shadowOf(screen).receiveResult(started.intent, shadowOf(chat).getResultCode(), shadowOf(chat).getResultIntent());
        // One row remains, and it must be the second seeded request.
        assertTrue(waitFor(() -> screen.adapter.getBodyCount() == 1)); // the declined request stayed listed
        assertEquals("bob", screen.getAllRows().get(0).getName());
    }

    @Test
    public void aRequestIsNotListedToItsOwnSender() throws Exception {
        // The request's sender signs in last, so the list is opened as that sender.
        long jun = AccountScreens.signIn(server, "jun@example.com");
        DmRoutes.addRequest(server, jun, "jun", me, "hi there");
        DMChannelRequestListActivity screen = open();
        // Every listed row is checked. The loop also passes when the list is empty.
        for (DMChannelRequestItem row : screen.getAllRows()) {
            assertNotEquals("hi there", row.getRecentMessage()); // the sender was listed their own request
        }
    }

    @Test
    public void aRequestIsListedAndCountedToItsReceiverAloneNotToAThirdUser() throws Exception {
        // A further account signs in and is named. It then receives one request from sender 13 and
        // one ordinary chat with sender 14.
        long kim = AccountScreens.signIn(server, "kim@example.com");
        AccountRoutes.nameAccount(server, "kim@example.com", "kim");
        DmRoutes.addRequest(server, 13L, "carl", kim, "want to raid?");
        DmRoutes.addChannel(server, 0, "dana", kim, 14L); // a chat, over which the inbox shows the requests row
        // the inbox counts kim's own request alone, and the request list lists it alone (alice's and bob's to me were theirs too)
        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        View chats = main.get().getWindow().getDecorView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, main.get().getString(R.string.dm_request_list_title))));
        // The requests row is the parent of the title text, and its third child is read as the
        // count.
        View row = (View) LfgWriteActivityTest.find(chats, main.get().getString(R.string.dm_request_list_title)).getParent();
        // The count must cover only the current account's request, not the two seeded to the setUp
        // account.
        assertEquals("1", ((TextView) ((ViewGroup) row).getChildAt(2)).getText().toString()); // was 3

        DMChannelRequestListActivity screen = AccountScreens.toClose(Robolectric.buildActivity(DMChannelRequestListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DMChannelRequestListActivity.class)).setup()).get();
        // The test waits for any row, then requires exactly one, from the sender of the request
        // added above.
        assertTrue(waitFor(() -> screen.adapter.getBodyCount() > 0));
        assertEquals(1, screen.getAllRows().size());
        assertEquals("carl", screen.getAllRows().get(0).getName());
    }

    @Test
    public void aFirstMessageFromTheCreateScreenToAUserWhoDoesNotFollowMeIsTheirRequest() throws Exception {
        // The receiver account is created first. The setUp account is then named and signed in
        // again, so it is the one sending.
        long jun = AccountScreens.signIn(server, "jun@example.com");
        AccountRoutes.nameAccount(server, "me@example.com", "mia");
        QnaScreens.signInAgain(server, "me@example.com");
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The create screen is opened for the receiver's number through a bare host activity, the
        // same way the photo test opens the chat.
        DMCreateActivity.startWithUserFrom(profile, new BaseUserProfile(jun, "jun", null, null, false, null, "none"), 1);
        DMCreateActivity create = AccountScreens.toClose(Robolectric.buildActivity(DMCreateActivity.class, shadowOf(profile).getNextStartedActivity()).setup()).get();
        ((TextView) create.findViewById(R.id.act_dm_create_message_edit_tv)).setText("Duo tonight?");
        // Sending goes through the text menu item's action view. The create screen finishing marks
        // the send as done.
        shadowOf(create).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();
        assertTrue(waitFor(create::isFinishing));

        // Switched to the receiver, the list must show the message as a request from the newly
        // named sender.
        QnaScreens.signInAgain(server, "jun@example.com");
        DMChannelRequestListActivity screen = AccountScreens.toClose(Robolectric.buildActivity(DMChannelRequestListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DMChannelRequestListActivity.class)).setup()).get();
        assertTrue(waitFor(() -> screen.adapter.getBodyCount() > 0)); // it was a plain chat
        assertEquals("mia", screen.getAllRows().get(0).getName());
        assertEquals("Duo tonight?", screen.getAllRows().get(0).getRecentMessage());
    }

    @Test
    public void aRequestAllowedBeforeItsChatTurnsStillTellsTheList() throws Exception {
        DMChannelRequestListActivity screen = open();
        screen.requestListener.onItemClick(null, screen.getAllRows().get(0));
        ActivityController<DMMessageListActivity> chat = AccountScreens.toClose(Robolectric.buildActivity(DMMessageListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup());
        View allow = chat.get().findViewById(R.id.act_dm_message_list_allow_tv);
        assertTrue(waitFor(allow::isShown));
        allow.performClick();
        // The wait also requires Allow to hide, so the screen has applied the change before it is
        // recreated.
        assertTrue(waitFor(() -> !DmRoutes.pendingRequests(server).contains(fromAlice) && !allow.isShown()));

        // recreate replaces the activity, so chat.get() now returns a new instance. That instance
        // must still report RESULT_OK once finished.
        chat.recreate();
        chat.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(chat.get()).getResultCode()); // the list (3043) reloads on it
    }
}
