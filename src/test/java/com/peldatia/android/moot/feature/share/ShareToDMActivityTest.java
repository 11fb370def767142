package com.peldatia.android.moot.feature.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatCreateParams;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.HistoryWebviewActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.DmRoutes;

import androidx.databinding.DataBindingUtil;
import com.peldatia.android.moot.binding.ShareToDMItemBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Sharing a link to a chat, opened the way a post's share menu opens it (start with the url
 * and text), signed in: it lists the user's chats from the stand-in API server, and the link is sent
 * as a message into the one picked; without a pick nothing is sent; its One-to-one tab lists only the
 * one-to-one chats. A wiki page's share menu opens it too; a post's share menu shares and copies the
 * post's link, which the app opens on the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareToDMActivityTest {
    private ApiStandInServer server;
    /**
     * The signed-in user's id, used to make the user a member of channels added in the tests.
     */
    private long me;
    /**
     * The channel that has the user as a member; the share test reads the sent message back from
     * it.
     */
    private long chat;
    /** The share screen open() opened, closed after the test (its keyboard listener would outlive it). */
    private ActivityController<ShareToDMActivity> shareScreen;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        me = AccountScreens.signIn(server, "mina@example.com");
        chat = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        // This channel leaves the user out, so open() is expected to list only the first one.
        DmRoutes.addChannel(server, 0, "carol", 13L, 14L);
    }

    @After
    public void tearDown() {
        // shareScreen stays null in tests that never call open().
        if (shareScreen != null) {
            shareScreen.close();
        }
        server.stop();
    }

    private ShareToDMActivity open() throws InterruptedException {
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        // start() takes the url and the text; the sent message is expected to be the text, a
        // newline, then the url.
        ShareToDMActivity.start(post, "https://moot.example/p/7", "Patch notes");
        Intent started = shadowOf(post).getNextStartedActivity();
        assertNotNull(started);
        shareScreen = Robolectric.buildActivity(ShareToDMActivity.class, started).setup();
        ShareToDMActivity share = shareScreen.get();
        // The channels come from the server, so the wait ensures the list is loaded before a test
        // reads it.
        waitFor(() -> !share.channels.isEmpty());
        return share;
    }

    @Test
    public void theLinkIsSentToTheChatPicked() throws Exception {
        ShareToDMActivity share = open();
        assertTrue(LoungeScreens.shows(share.binding.getRoot(), "One-to-one")); // the mode tabs, before a chat is picked
        assertEquals(1, share.channels.size());
        assertEquals("alice", share.channels.get(0).getChannelName());

        // The test calls the selection listener directly with a null view, picking the chat
        // without clicking a row.
        share.channelListener.onChannelSelected(null, share.channels.get(0));
        share.binding.sendText.performClick();
        // The screen finishes once the message is sent; the test waits for that before reading the
        // server.
        waitFor(share::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertEquals("Patch notes\nhttps://moot.example/p/7", DmRoutes.messages(server, chat).get(0)
                .getAsJsonObject("messageContent").get("text").getAsString());
    }

    @Test
    public void aWikiPageOpensItWithItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities(true) makes starting an activity missing from the manifest throw, so the
        // test fails if the share screen is not declared.
        shadowOf(app).checkActivities(true); // as on a device, a screen the manifest lacks can't start
        // The wiki page's address goes url-encoded as a query parameter, and BridgeActivity turns
        // the link into an intent for HistoryWebviewActivity.
        Intent wiki = BridgeActivity.buildIntentForUrl(app, "moot://wiki?url=" + Uri.encode("https://community.example/wiki/a"));
        HistoryWebviewActivity page = Robolectric.buildActivity(HistoryWebviewActivity.class, wiki).setup().get();

        page.findViewById(R.id.navigation_share).performClick();
        // The share button opens a dialog, and the share-via-message entry is found by its text.
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                ResourceUtil.getString(R.string.board_menu_share_via_message));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareToDMActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the decoded page address, not the encoded deep link.
        assertEquals("https://community.example/wiki/a", started.getStringExtra("share_url"));
    }

    @Test
    public void aPostsShareMenuSharesAndCopiesTheLinkOfThePost() throws Exception {
        VideoLoader.init(RuntimeEnvironment.getApplication(), new BandVideoServiceAdapter()); // as the app's start does, for the post page
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class)
                .putExtra("lounge_no", 1L).putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("from_where", 4);
        ActivityController<BoardDetailActivity> pageScreen = Robolectric.buildActivity(BoardDetailActivity.class, intent).setup();
        BoardDetailActivity page = pageScreen.get();
        // The post loads from the server, so the share menu is used only after getPost() returns
        // it.
        waitFor(() -> page.getPost() != null);
        // The expected link is built from the same lounge, board and post numbers the page was
        // opened with.
        String link = "https://community.example/lounges/1/boards/100/posts/" + postNo;

        View menu = ((BoardDetailToolbar) page.getToolbar()).getBinding().shareButton;
        menu.performClick();
        // The wait lasts until the latest dialog contains the share-post entry, so the tap below
        // finds it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(R.string.board_menu_share_post)) != null);
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.board_menu_share_post));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The started intent is a chooser; the send intent inside it, under EXTRA_INTENT, carries
        // the link as EXTRA_TEXT.
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // reset() clears the record of earlier dialogs, so the next getLatestDialog() returns the
        // menu opened below and not the one used above.
        ShadowDialog.reset();
        menu.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.board_menu_share_copy));
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy entry puts the same link on the clipboard as the first item of the primary
        // clip.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the link, opened in the app, opens the post (it opened the server's JSON in a web page), and the lounge's its lounge
        Intent opened = BridgeActivity.buildIntentForUrl(page, link);
        // BridgeActivity maps the copied link back to BoardDetailActivity with the same post
        // number.
        assertEquals(BoardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(postNo, opened.getLongExtra("post_no", 0));
        String loungeLink = BangApiCaller.getInstance().create(LoungeService.class).getLounge(1L).execute().body().getShareUrl();
        // The lounge's share url, fetched through the API, maps to an intent for lounge 1.
        assertEquals(1L, BridgeActivity.buildIntentForUrl(page, loungeLink).getLongExtra("lounge_no", 0));
        // The page's controller is closed here because tearDown closes only the share screen.
        pageScreen.close();
    }

    @Test
    public void theOneToOneTabListsOnlyOneToOneChats() throws Exception {
        // A group chat with the user as a member, added with a different first argument from
        // setUp's chats, so the full list holds two chats.
        DmRoutes.addChannel(server, 1, "raid group", me, 11L, 12L);
        ShareToDMActivity share = open();
        assertEquals(2, share.channels.size());

        tap(share.binding.getRoot(), "One-to-one");
        // The tab reloads the list, so the test waits for the size to drop to one.
        assertTrue(waitFor(() -> share.channels.size() == 1));
        assertEquals("alice", share.channels.get(0).getChannelName());
    }

    @Test
    public void aPinnedChatIsListedOnceWithTheOthers() throws Exception {
        // addChannel returns the new channel's id, which pinChannel pins before the screen opens.
        BangApiCaller.getInstance().create(DMService.class).pinChannel(DmRoutes.addChannel(server, 1, "raid group", me, 11L, 12L)).execute();
        ShareToDMActivity share = open();
        // Two chats, not three: the pinned chat is listed once, first, ahead of the other chat.
        assertTrue(waitFor(() -> share.channels.size() == 2));
        assertEquals("raid group", share.channels.get(0).getChannelName());
        assertEquals("alice", share.channels.get(1).getChannelName());
    }

    @Test
    public void nothingIsSentBeforeAChatIsPicked() throws Exception {
        ShareToDMActivity share = open();
        share.binding.sendText.performClick();
        // Idling the main looper for 300 ms lets any delayed work run before the test checks that
        // the screen stayed open and sent nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertFalse(share.isFinishing());
        assertTrue(DmRoutes.messages(server, chat).isEmpty());
    }

    @Test
    public void anOpenChatsRowShowsItsLoungeAboveItsName() throws Exception {
        // The open chat is created through the API in lounge 1, so its row has a lounge whose name
        // can be checked.
        BangApiCaller.getInstance().create(DMService.class).createOpenChat(new OpenChatCreateParams(1, false, "Raid night", "Fridays at nine", null)).execute();
        DmRoutes.addChannel(server, 1, "raid group", me, 11L, 12L);
        String lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(1L).execute().body().getLoungeName();
        ShareToDMActivity share = open();
        // Three chats are listed: the open chat, the group chat and the chat from setUp.
        assertTrue(waitFor(() -> share.channels.size() == 3 && LoungeScreens.shows(share.binding.getRoot(), "Raid night")));
        assertTrue(LoungeScreens.shows(share.binding.getRoot(), lounge)); // the group chat's row showed an empty lounge line, the open chat's none
    }

    @Test
    public void sendIsOffUntilAChatIsPicked() throws Exception {
        ShareToDMActivity share = open();
        // The send button starts disabled.
        assertFalse(share.binding.sendText.isEnabled()); // it looked ready and did nothing
        waitFor(() -> share.binding.list.getChildCount() > 0);

        // Clicking the row's check image is the pick that enables sending.
        DataBindingUtil.<ShareToDMItemBinding>getBinding(share.binding.list.getChildAt(0)).checkImage.performClick();
        assertTrue(share.binding.sendText.isEnabled());

        tap(share.binding.getRoot(), "One-to-one"); // another list: the pick is dropped
        // Switching tabs drops the pick, so the button is disabled again.
        assertFalse(share.binding.sendText.isEnabled());
    }
}
