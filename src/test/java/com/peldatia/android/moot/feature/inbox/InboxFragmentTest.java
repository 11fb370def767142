package com.peldatia.android.moot.feature.inbox;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestAllowParams;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.dm.MessageCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageDeleteParams;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatCreateParams;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActDmChannelListBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.dm.request.DMChannelRequestListActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateActivity;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.android.moot.feature.search.SearchUserActivity;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.DmRoutes;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The main screen's inbox tab: it lists the chats the signed-in user is in, from the
 * server, and a chat tapped there opens its chat screen. Its new-DM button opens the user search;
 * the user picked there gets a chat with the signed-in user, which opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxFragmentTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    @Test
    public void listsTheUsersChatsAndATappedOneOpensIt() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long alice = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        DmRoutes.addChannel(server, 0, "carol", 12L, 13L);

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        MainActivity main = mainScreen.get();
        InboxFragment inbox = (InboxFragment) main.getCurrentTabFragment();
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(inbox.chatsFragment.getView(), "alice")));
        View chats = inbox.chatsFragment.getView();
        assertFalse(LoungeScreens.shows(chats, "carol"));

        LfgWriteActivityTest.tap(chats, "alice");
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(DMMessageListActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(alice, started[0].getLongExtra("channel_no", 0));
        mainScreen.close();
    }

    @Test
    public void theOneToOneTabDropsThePinnedGroupChat() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        DmRoutes.addChannel(server, 0, "emrys", me, 13L);
        long group = DmRoutes.addChannel(server, 1, "Pinned tide watchers", me, 11L, 12L);
        BangApiCaller.getInstance().create(DMService.class).pinChannel(group).execute();

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        MainActivity main = mainScreen.get();
        InboxFragment inbox = (InboxFragment) main.getCurrentTabFragment();
        assertTrue(waitFor(() -> LoungeScreens.shows(inbox.chatsFragment.getView(), "Pinned tide watchers")));
        LfgWriteActivityTest.tap(inbox.chatsFragment.getView(), "One-to-one");
        assertTrue(waitFor(() -> !LoungeScreens.shows(inbox.chatsFragment.getView(), "Pinned tide watchers")));
        assertTrue(LoungeScreens.shows(inbox.chatsFragment.getView(), "emrys"));
        mainScreen.close();
    }

    @Test
    public void chatsPinnedUnpinnedAndLeftFromTheListAreEachDrawnOnce() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        for (String name : new String[] {"alice", "bravo", "carol"}) {
            DmRoutes.addChannel(server, 0, name, me, 11L);
        }

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        MainActivity main = mainScreen.get();
        InboxFragment inbox = (InboxFragment) main.getCurrentTabFragment();
        assertTrue(waitFor(() -> LoungeScreens.shows(inbox.chatsFragment.getView(), "carol")));
        RecyclerView list = ((ActDmChannelListBinding) DataBindingUtil.getBinding(inbox.chatsFragment.getView())).recyclerView;
        choose(list, "bravo", "Pin");
        assertTrue(waitFor(() -> rows(list).equals("bravo alice carol"))); // it drew bravo bravo carol
        choose(list, "bravo", "Unpin");
        assertTrue(waitFor(() -> rows(list).equals("alice carol bravo"))); // it drew alice carol carol
        choose(list, "carol", "Leave");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(waitFor(() -> rows(list).equals("alice bravo"))); // it drew carol bravo
        mainScreen.close();
    }

    @Test
    public void aChatPinnedEarlierIsDrawnOnceAndAnUnpinTakesItFromThePinned() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        DmRoutes.addChannel(server, 0, "alice", me, 11L);
        long bravo = DmRoutes.addChannel(server, 0, "bravo", me, 11L);
        DmRoutes.addChannel(server, 0, "carol", me, 11L);
        BangApiCaller.getInstance().create(DMService.class).pinChannel(bravo).execute();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        RecyclerView list = ((ActDmChannelListBinding) DataBindingUtil.getBinding(chats)).recyclerView;
        assertTrue(waitFor(() -> rows(list).equals("bravo alice carol"))); // it drew bravo alice bravo carol
        choose(list, "bravo", "Unpin");
        assertTrue(waitFor(() -> rows(list).equals("alice carol bravo")));
        main.close();
    }

    @Test
    public void chatsThatAreAllPinnedShowWithTheFiltersAndNoEmptyNote() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        BangApiCaller.getInstance().create(DMService.class).pinChannel(DmRoutes.addChannel(server, 0, "alice", me, 11L)).execute();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "alice") && LoungeScreens.shows(chats, "One-to-one")));
        assertFalse(LoungeScreens.shows(chats, "No chats yet"));
        main.close();
    }

    @Test
    public void aChatBlockedFromTheListsMenuOffersUnblock() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        DmRoutes.addChannel(server, 0, "alice", me, 11L);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        RecyclerView list = ((ActDmChannelListBinding) DataBindingUtil.getBinding(chats)).recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "alice")));
        choose(list, "alice", "Block");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(waitFor(() -> DmRoutes.blockedUserNos(server, me).contains(11L)));
        assertTrue(waitFor(() -> LoungeScreens.shows(menu(list, "alice"), "Unblock"))); // it offered Block again
        main.close();
    }

    @Test
    public void aChatAnotherUserOpenedWithMeIsNamedAfterThem() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long rhea = AccountScreens.signIn(server, "rhea@example.com");
        AccountRoutes.nameAccount(server, "rhea@example.com", "rhea");
        LoungeRoutes.follow(server, me, rhea); // so it is a chat, not a request
        BangApiCaller.getInstance().create(DMService.class).createChannel(new ChannelCreateParams(me)).execute();
        QnaScreens.signInAgain(server, "inbox@example.com");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "rhea"))); // it named the chat after me
        main.close();
    }

    @Test
    public void aChatILastWroteInIsReadAndOneWithANewMessageIsUnread() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long alice = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        long bravo = DmRoutes.addChannel(server, 0, "bravo", me, 12L);
        BangApiCaller.getInstance().create(DMService.class).createMessage(new MessageCreateParams<>(alice, 0L, new Message.TextContent("See you"))).execute();
        JsonObject raid = new JsonObject();
        raid.addProperty("type", "TEXT");
        raid.addProperty("text", "Raid at nine");
        DmRoutes.addMessage(server, bravo, 12L, raid);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        RecyclerView list = ((ActDmChannelListBinding) DataBindingUtil.getBinding(chats)).recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "See you") && LoungeScreens.shows(list, "Raid at nine"))); // bravo's had no text
        assertFalse(LoungeScreens.shows(row(list, "alice"), "N")); // it marked my own message unread
        assertTrue(LoungeScreens.shows(row(list, "bravo"), "N"));
        main.close();
    }

    @Test
    public void aMessageDeletedInTheChatLeavesTheRowShowingTheMessageBefore() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long alice = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        for (String text : new String[] {"Hello", "Raid at nine"}) {
            JsonObject message = new JsonObject();
            message.addProperty("type", "TEXT");
            message.addProperty("text", text);
            DmRoutes.addMessage(server, alice, 11L, message);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "Raid at nine")));
        LfgWriteActivityTest.tap(chats, "alice");
        ActivityController<DMMessageListActivity> chat = Robolectric.buildActivity(DMMessageListActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        View messages = chat.get().findViewById(android.R.id.content);
        assertTrue(waitFor(() -> LoungeScreens.shows(messages, "Raid at nine")));
        LfgWriteActivityTest.tap(menu(messages, "Raid at nine"), "Delete");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(waitFor(() -> !LoungeScreens.shows(messages, "Raid at nine")));
        chat.close();
        main.close();

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        View reloaded = ((InboxFragment) again.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(reloaded, "Hello"))); // it showed the deleted Raid at nine
        again.close();
    }

    @Test
    public void anOpenChatCountsTheMessagesIHaveNotRead() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long lobby = DmRoutes.addChannel(server, 3, "Lobby", 11L, me);
        JsonObject raid = new JsonObject();
        raid.addProperty("type", "TEXT");
        raid.addProperty("text", "Raid at nine");
        for (int i = 0; i < 3; i++) {
            DmRoutes.addMessage(server, lobby, 11L, raid);
        }

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        RecyclerView list = ((ActDmChannelListBinding) DataBindingUtil.getBinding(((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView())).recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "Raid at nine")));
        assertTrue(LoungeScreens.shows(row(list, "Lobby"), "3")); // it showed no count
        main.close();
    }

    /** The list's row of the chat, or null while the list does not show it. */
    private static View row(RecyclerView list, String chat) {
        View row = LfgWriteActivityTest.find(list, chat);
        while (row != null && row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Long-presses the chat's row (or a message's); returns the menu it opens. */
    private static View menu(View list, String chat) {
        View row = LfgWriteActivityTest.find(list, chat);
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Long-presses the chat's row and picks the option from the menu it opens. */
    private static void choose(RecyclerView list, String chat, String option) {
        LfgWriteActivityTest.tap(menu(list, chat), option);
    }

    /** The chats the list's rows draw below its filter row, top to bottom. */
    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i < list.getChildCount(); i++) {
            for (String name : new String[] {"alice", "bravo", "carol"}) {
                if (LoungeScreens.shows(list.getChildAt(i), name)) {
                    rows.append(rows.length() == 0 ? "" : " ").append(name);
                }
            }
        }
        return rows.toString();
    }

    @Test
    public void theNotificationsTabCountsTheUnreadNotifications() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        LoungeRoutes.follow(server, 7, me);
        LoungeRoutes.follow(server, 8, me);

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        MainActivity main = mainScreen.get();
        InboxFragment inbox = (InboxFragment) main.getCurrentTabFragment();
        assertTrue(waitFor(() -> LoungeScreens.shows(inbox.getView(), "(2)")));

        inbox.viewModel.selectTab(InboxViewModel.InboxTab.NOTIFICATIONS); // what the tab's tap does
        assertTrue(waitFor(() -> inbox.notificationsFragment.getView() != null));
        inbox.notificationsFragment.readAllNews(); // the inbox menu's "read all notifications"
        assertTrue(waitFor(() -> !LoungeScreens.shows(inbox.getView(), "(2)")));
        mainScreen.close();
    }

    @Test
    public void startsAChatWithAUserFoundBySearch() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        BoardRoutes.addPost(server, 1, 1, "Hello", "First post", 21L, "bobby");
        DmRoutes.addChannel(server, 0, "alice", me, 11L);

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        MainActivity main = mainScreen.get();
        InboxFragment inbox = (InboxFragment) main.getCurrentTabFragment();
        assertTrue(waitFor(() -> inbox.chatsFragment.getView() != null));
        ActDmChannelListBinding chats = DataBindingUtil.getBinding(inbox.chatsFragment.getView());
        chats.fab.performClick();
        chats.statusText.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchUserActivity.class.getName(), search.getComponent().getClassName());

        ActivityController<SearchUserActivity> usersScreen = Robolectric.buildActivity(SearchUserActivity.class, search).setup();
        SearchUserActivity users = usersScreen.get();
        View root = users.findViewById(android.R.id.content);
        assertTrue(waitFor(() -> LoungeScreens.shows(root, "user11"))); // suggested: a user one has a chat with
        EditText query = (EditText) LfgWriteActivityTest.find(root, null);
        query.setText("bob");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(root, "bobby")));
        LfgWriteActivityTest.tap(root, "bobby");
        shadowOf(users).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();
        assertTrue(users.isFinishing());
        shadowOf(main).receiveResult(search, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(DMMessageListActivity.class.getName(), started[0].getComponent().getClassName());
        // a chat of mine with bobby (a request to him: he does not follow me)
        String members = DmRoutes.channel(server, started[0].getLongExtra("channel_no", 0)).get("messageUserResponseList").toString();
        assertTrue(members, members.contains("\"userNo\":" + me) && DmRoutes.channel(server, started[0].getLongExtra("channel_no", 0)).get("userNo").getAsLong() == 21);
        usersScreen.close();
        mainScreen.close();
    }

    @Test
    public void theChatsTabLeavesDeletedMessagesOutOfItsUnreadCount() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long alice = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        JsonObject text = new JsonObject();
        text.addProperty("type", "TEXT");
        text.addProperty("text", "Raid at nine?");
        DmRoutes.addMessage(server, alice, 11L, text);
        long deleted = DmRoutes.addMessage(server, alice, 11L, text);
        BangApiCaller.getInstance().create(DMService.class).deleteMessage(new MessageDeleteParams(deleted, alice)).execute();

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        InboxFragment inbox = (InboxFragment) mainScreen.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> LoungeScreens.shows(inbox.getView(), "(1)"))); // it read "(2)"
        mainScreen.close();
    }

    @Test
    public void markAllMessagesReadFromTheMenuLeavesNoChatUnread() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long alice = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        long lobby = DmRoutes.addChannel(server, 3, "Lobby", 12L, me);
        JsonObject raid = new JsonObject();
        raid.addProperty("type", "TEXT");
        raid.addProperty("text", "Raid at nine");
        DmRoutes.addMessage(server, alice, 11L, raid);
        for (int i = 0; i < 3; i++) {
            DmRoutes.addMessage(server, lobby, 12L, raid);
        }

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        InboxFragment inbox = (InboxFragment) main.get().getCurrentTabFragment();
        RecyclerView list = ((ActDmChannelListBinding) DataBindingUtil.getBinding(inbox.chatsFragment.getView())).recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(row(list, "Lobby"), "3") && LoungeScreens.shows(inbox.getView(), "(4)")));
        inbox.toolbarMenu.getBinding().getRoot().performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mark all messages read");
        assertTrue(waitFor(() -> !LoungeScreens.shows(row(list, "Lobby"), "3") && !LoungeScreens.shows(row(list, "alice"), "N"))); // both stayed unread
        assertFalse(LoungeScreens.shows(inbox.getView(), "(4)"));
        main.close();
    }

    @Test
    public void aUserWithNoChatsIsRecommendedTheOpenChatsOfThePinnedLoungesAndJoinsOne() throws Exception {
        AccountScreens.signIn(server, "host@example.com");
        long chat = BangApiCaller.getInstance().create(DMService.class)
                .createOpenChat(new OpenChatCreateParams(1, false, "Raid night", "Fridays at nine", null)).execute().body().getMessageChannelNo();
        long me = AccountScreens.signIn(server, "inbox@example.com");
        PinnedLoungeHelper.pinLounge(true, 1L, null);
        assertTrue(waitFor(() -> !PinnedLoungeHelper.getPinnedLounges().isEmpty()));

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup();
        MainActivity main = mainScreen.get();
        InboxFragment inbox = (InboxFragment) main.getCurrentTabFragment();
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(inbox.chatsFragment.getView(), "Raid night")));
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("No API"));
        LfgWriteActivityTest.tap(inbox.chatsFragment.getView(), "Raid night");
        Intent[] started = new Intent[1];
        assertTrue(server.getRequests().toString(), waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(DMMessageListActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(DmRoutes.channel(server, chat).get("messageUserResponseList").toString().contains("\"userNo\":" + me));
        mainScreen.close();
    }

    @Test
    public void anOpenChatStartedFromTheInboxIsPutInThePinnedLoungePickedInItsLoungeRow() throws Exception {
        AccountScreens.signIn(server, "inbox@example.com");
        long raid = server.addLounge("Raid Legends");
        BangApiCaller.getInstance().create(LoungeService.class).addPinnedLounge(raid).execute();
        PinnedLoungeHelper.loadPinnedLounges(); // as the app's start does
        assertTrue(waitFor(() -> !PinnedLoungeHelper.getPinnedLounges().isEmpty()));

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        InboxFragment inbox = (InboxFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> inbox.chatsFragment.getView() != null));
        ActDmChannelListBinding chats = DataBindingUtil.getBinding(inbox.chatsFragment.getView());
        chats.fab.performClick();
        chats.nameText.performClick(); // "Open chat"
        ActivityController<OpenChatCreateActivity> create = AccountScreens.toClose(Robolectric.buildActivity(OpenChatCreateActivity.class,
                shadowOf(main.get()).getNextStartedActivityForResult().intent).setup());
        View root = create.get().findViewById(android.R.id.content);
        LfgWriteActivityTest.tap(root, "Not selected"); // the lounge row
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Raid Legends"); // no list opened
        assertTrue(waitFor(() -> LoungeScreens.shows(root, "Raid Legends")));
        ((EditText) LfgWriteActivityTest.find(root, null)).setText("Raid night");
        LfgWriteActivityTest.tap(root, "Create");
        assertTrue(waitFor(() -> create.get().isFinishing()));
        Channel created = shadowOf(create.get()).getResultIntent().getParcelableExtra("channel_obj");
        assertEquals(raid, DmRoutes.channel(server, created.getMessageChannelNo()).get("loungeNo").getAsLong()); // it had none
    }

    @Test
    public void aUserWithNoChatsIsNotRecommendedASecretOpenChat() throws Exception {
        secretAndOpenChatsInAPinnedLounge();

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        InboxFragment inbox = (InboxFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> LoungeScreens.shows(inbox.chatsFragment.getView(), "Raid night")));
        assertFalse(LoungeScreens.shows(inbox.chatsFragment.getView(), "Secret den")); // joining it was refused
    }

    @Test
    public void theLoungesOpenChatsOpenedFromTheInboxLeaveOutASecretOne() throws Exception {
        secretAndOpenChatsInAPinnedLounge();

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent()).setup());
        assertTrue(waitFor(() -> LoungeScreens.shows(main.get().getCurrentTabFragment().getView(), "Free board"))); // the pinned lounge's boards
        main.get().findViewById(R.id.menu_inbox).performClick();
        InboxFragment inbox = (InboxFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> LoungeScreens.shows(inbox.chatsFragment.getView(), "Raid night")));
        LfgWriteActivityTest.tap(inbox.chatsFragment.getView(), "See open chats");
        assertTrue(waitFor(() -> main.get().getCurrentTabFragment() != inbox
                && LoungeScreens.shows(main.get().getCurrentTabFragment().getView(), "Raid night"))); // the lounge's open chats
        assertFalse(LoungeScreens.shows(main.get().getCurrentTabFragment().getView(), "Secret den")); // joining it was refused
    }

    /** Another user's secret "Secret den" and open "Raid night" in lounge 1, which the signed-in user has pinned. */
    private void secretAndOpenChatsInAPinnedLounge() throws Exception {
        AccountScreens.signIn(server, "host@example.com");
        DMService dm = BangApiCaller.getInstance().create(DMService.class);
        dm.createOpenChat(new OpenChatCreateParams(1, true, "Secret den", "Invite only", null)).execute();
        dm.createOpenChat(new OpenChatCreateParams(1, false, "Raid night", "Fridays at nine", null)).execute();
        AccountScreens.signIn(server, "inbox@example.com");
        PinnedLoungeHelper.pinLounge(true, 1L, null);
        assertTrue(waitFor(() -> !PinnedLoungeHelper.getPinnedLounges().isEmpty()));
    }

    @Test
    public void aRequestAllowedIsNamedAfterItsReceiverInTheSendersChats() throws Exception {
        long jun = AccountScreens.signIn(server, "jun@example.com");
        AccountRoutes.nameAccount(server, "jun@example.com", "jun");
        long mira = AccountScreens.signIn(server, "mira@example.com");
        AccountRoutes.nameAccount(server, "mira@example.com", "mira");
        long fromJun = DmRoutes.addRequest(server, jun, "jun", mira, "hi there");
        BangApiCaller.getInstance().create(DMService.class).allowChannels(new MessageRequestAllowParams(Collections.singletonList(fromJun))).execute();

        QnaScreens.signInAgain(server, "jun@example.com");
        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "hi there")));
        assertTrue(LoungeScreens.shows(chats, "mira")); // it was named jun, after the sender
    }

    @Test
    public void anOpenChatsRowShowsItsLoungeAboveItsName() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        BangApiCaller.getInstance().create(DMService.class).createOpenChat(new OpenChatCreateParams(1, false, "Raid night", "Fridays at nine", null)).execute();
        DmRoutes.addChannel(server, 1, "Tide watchers", me, 11L, 12L);
        String lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(1L).execute().body().getLoungeName();

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "Tide watchers") && LoungeScreens.shows(chats, "Raid night")));
        assertTrue(LoungeScreens.shows(chats, lounge)); // the group chat's row showed an empty lounge line, the open chat's none
    }

    @Test
    public void theChatWithTheNewestMessageIsListedFirst() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long alice = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        long bravo = DmRoutes.addChannel(server, 0, "bravo", me, 12L);
        JsonObject text = new JsonObject();
        text.addProperty("type", "TEXT");
        text.addProperty("text", "Raid at nine?");
        DmRoutes.addMessage(server, alice, 11L, text);
        Thread.sleep(5);
        DmRoutes.addMessage(server, bravo, 12L, text);

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "alice") && LoungeScreens.shows(chats, "bravo")));
        int[] aliceAt = new int[2];
        int[] bravoAt = new int[2];
        LfgWriteActivityTest.find(chats, "alice").getLocationInWindow(aliceAt);
        LfgWriteActivityTest.find(chats, "bravo").getLocationInWindow(bravoAt);
        assertTrue(bravoAt[1] < aliceAt[1]); // the chats were listed as they were made, the newest message's last
    }

    @Test
    public void aFilterWithNoChatsKeepsTheFiltersToGoBackToAll() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        DmRoutes.addChannel(server, 0, "alice", me, 11L);

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "alice")));
        LfgWriteActivityTest.tap(chats, "LFG");
        assertTrue(waitFor(() -> !LoungeScreens.shows(chats, "alice")));
        assertTrue(LoungeScreens.shows(chats, "All")); // the filter row was hidden with the empty list, leaving no way back
        LfgWriteActivityTest.tap(chats, "All");
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, "alice")));
    }

    @Test
    public void aNewUserWithOnlyAMessageRequestIsShownItsRowWhichOpensTheRequests() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        DmRoutes.addRequest(server, 11L, "alice", me, "hello");

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        View chats = ((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView();
        String requests = main.get().getString(R.string.dm_request_list_title);
        assertTrue(waitFor(() -> LoungeScreens.shows(chats, requests) && LoungeScreens.shows(chats, "All"))); // the recommendations took the inbox
        LfgWriteActivityTest.tap(chats, requests);
        assertEquals(DMChannelRequestListActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChatsOfAUserWithFortyFiveScrolledToTheEndEndWithTheLast() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        for (int i = 1; i <= 45; i++) {
            DmRoutes.addChannel(server, 0, "chat " + i + ".", me, 100L + i);
        }

        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup());
        RecyclerView list = ((ActDmChannelListBinding) DataBindingUtil.getBinding(((InboxFragment) main.get().getCurrentTabFragment()).chatsFragment.getView())).recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "chat 1.")));
        for (int page = 2; page <= 3; page++) {
            int rows = list.getAdapter().getItemCount();
            list.scrollToPosition(rows - 1);
            waitFor(() -> list.getAdapter().getItemCount() > rows);
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "chat 45."))); // its last row drew chat 20. again
        assertFalse(LoungeScreens.shows(list, "chat 20."));
    }
}
