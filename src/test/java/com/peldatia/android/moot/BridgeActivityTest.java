/*
 * Checks how BridgeActivity maps links to screens in two ways. The static buildIntentForUrl is
 * called directly through open, and the component and extras of the intent it returns are compared
 * with what each route should carry. tapLink instead launches the real activity from a VIEW intent
 * and reads the screen it starts. A launched bridge can finish its work on a worker thread, so
 * those tests poll the main looper and the real clock, or use LoungeScreens.waitFor, rather than
 * reading the result once. Tests that need a signed-in user or API answers start an
 * ApiStandInServer and stop it, with the screens, in finally blocks.
 */
package com.peldatia.android.moot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;

import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.webview.activity.InAppWebviewActivity;
import com.peldatia.android.moot.base.statics.jackpot.db.JackpotLogRealmDao;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.create.QuestionCreateActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.boarddetail.CommentThreadActivity;
import com.peldatia.android.moot.feature.calandar.GameCalendarActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.inbox.InboxViewModel;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.news.LoungeMainFragment;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.rating.RatingGameListActivity;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** BridgeActivity turns moot:// URLs and app links into the intents of their screens. */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {

    /**
     * Builds the intent the bridge would start for url, using the Robolectric application as
     * context, without launching any activity; it can return null, as the external link without a
     * url shows.
     */
    static Intent open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        return BridgeActivity.buildIntentForUrl(app, url);
    }

    /**
     * Compares class names of the component; an intent with no component, like the ACTION_VIEW one
     * for external links, would throw here, so those tests check action and data instead.
     */
    static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** A link tapped in another app: the bridge opens in the host's running task. */
    public static BridgeActivity tapLink(String url) {
        // The shadow ActivityManager is made to report only this one task, with two activities,
        // replacing any task list an earlier test set; the login test below sets a single activity
        // instead.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // setup drives the bridge through create, start and resume with the link as its data, as a
        // real tap would; the controller goes through AccountScreens.toClose, and its result gives
        // the activity.
        return AccountScreens.toClose(Robolectric.buildActivity(BridgeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()).get();
    }

    @Test
    public void loungeLinksOpenPostsCommentsAndProfiles() {
        // The host of a moot link is its first word: lounges/12/boards/34/posts/56 yields 12, 34
        // and 56 as long extras, read back with a default of 0 so a missing extra fails.
        Intent post = open("moot://lounges/12/boards/34/posts/56");
        assertScreen(BoardDetailActivity.class, post);
        assertEquals(12L, post.getLongExtra("lounge_no", 0));
        assertEquals(34L, post.getLongExtra("board_no", 0));
        assertEquals(56L, post.getLongExtra("post_no", 0));

        // One more comments/78 pair on the same path switches the screen to the comment thread and
        // adds comment_no.
        Intent comment = open("moot://lounges/12/boards/34/posts/56/comments/78");
        assertScreen(CommentThreadActivity.class, comment);
        assertEquals(78L, comment.getLongExtra("comment_no", 0));

        // An https link on the community host takes the same route as the moot scheme, so the path
        // alone decides the screen.
        Intent appLink = open("https://community.example/lounges/12/boards/34/posts/56");
        assertScreen(BoardDetailActivity.class, appLink);
        assertEquals(56L, appLink.getLongExtra("post_no", 0));

        // The loungeNo query parameter becomes lounge_no, and the user's posts path selects board
        // tab 1.
        Intent user = open("moot://users/5/posts?loungeNo=7");
        assertScreen(LoungeProfileActivity.class, user);
        assertEquals(5L, user.getLongExtra("user_no", 0));
        assertEquals(7L, user.getLongExtra("lounge_no", 0));
        assertEquals(1, user.getIntExtra("board_tab_seq", -1));
    }

    @Test
    public void messageAndInboxLinksOpenTheInbox() {
        // A channel number after messages opens that conversation; without it, the same host opens
        // the main screen's inbox.
        Intent channel = open("moot://messages/99");
        assertScreen(DMMessageListActivity.class, channel);
        assertEquals(99L, channel.getLongExtra("channel_no", 0));

        Intent chats = open("moot://messages");
        assertScreen(MainActivity.class, chats);
        // Main tab 4 holds the inbox, and its sub tab is passed as an InboxTab ordinal, so
        // reordering that enum changes these values.
        assertEquals(4, chats.getIntExtra("main_tab", -1));
        assertEquals(InboxViewModel.InboxTab.CHATS.ordinal(), chats.getIntExtra("inbox_sub_tab", -1));

        // news and inbox?tab=chat reach the same inbox, each on its own sub tab.
        Intent news = open("moot://news");
        assertEquals(InboxViewModel.InboxTab.NOTIFICATIONS.ordinal(), news.getIntExtra("inbox_sub_tab", -1));
        Intent inbox = open("moot://inbox?tab=chat");
        assertEquals(InboxViewModel.InboxTab.CHATS.ordinal(), inbox.getIntExtra("inbox_sub_tab", -1));
    }

    @Test
    public void tabLinksOpenTheMainScreenOnTheirTab() {
        // Each host picks a main_tab index: discover 2, feed 3, popular 0 and lfg 1. feed and
        // popular also set main_sub_tab, taken from MainTab values rather than ordinals.
        assertEquals(2, open("moot://discover").getIntExtra("main_tab", -1));

        Intent feed = open("moot://feed");
        assertEquals(3, feed.getIntExtra("main_tab", -1));
        assertEquals(LoungeMainFragment.MainTab.FEED.getValue(), feed.getIntExtra("main_sub_tab", -1));

        Intent popular = open("moot://popular");
        assertEquals(0, popular.getIntExtra("main_tab", -1));
        assertEquals(LoungeMainFragment.MainTab.HOME.getValue(), popular.getIntExtra("main_sub_tab", -1));

        // The number in lfg/15/history becomes lfg_recommend_target, and history selects lfg tab
        // 1.
        Intent lfg = open("moot://lfg/15/history");
        assertScreen(MainActivity.class, lfg);
        assertEquals(1, lfg.getIntExtra("main_tab", -1));
        assertEquals(15L, lfg.getLongExtra("lfg_recommend_target", 0));
        assertEquals(1, lfg.getIntExtra("lfg_tab_seq", -1));
    }

    @Test
    public void otherLinksOpenTheirScreens() {
        // A game number and a review number open the detail screen; the bare gameRatings host
        // opens the list.
        Intent review = open("moot://gameRatings/3/reviews/4");
        assertScreen(RatingGameDetailActivity.class, review);
        assertEquals(3L, review.getLongExtra("game_no", 0));
        assertEquals(4L, review.getLongExtra("review_no", 0));
        assertScreen(RatingGameListActivity.class, open("moot://gameRatings"));
        assertScreen(ShopHomeActivity.class, open("moot://shop"));
        assertScreen(CoinAchievementsActivity.class, open("moot://coin/goals"));

        // The members path selects search tab position 2, and the q parameter is passed through
        // unchanged as the query.
        Intent search = open("moot://search/members?q=abc");
        assertScreen(SearchHomeActivity.class, search);
        assertEquals(2, search.getIntExtra("tab_position", -1));
        assertEquals("abc", search.getStringExtra("band_search_query"));

        Intent calendar = open("moot://calendar?gameCalendarNo=8");
        assertScreen(GameCalendarActivity.class, calendar);
        assertEquals(8L, calendar.getLongExtra("game_calendar_no", 0));

        // The target url is encoded so that its own colon and slashes stay one query value; the
        // url extra must hold it decoded.
        Intent wiki = open("moot://wiki?url=" + Uri.encode("https://community.example/wiki/a"));
        assertScreen(HistoryWebviewActivity.class, wiki);
        assertEquals("https://community.example/wiki/a", wiki.getStringExtra("url"));
    }

    @Test
    public void outsideLinksOpenTheBrowserOrTheWebView() {
        // An external link gives a plain ACTION_VIEW on the decoded url, its query string intact,
        // for another app to handle; with no url parameter the bridge returns null instead of an
        // intent.
        Intent external = open("moot://external?url=" + Uri.encode("https://example.org/a?b=1"));
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://example.org/a?b=1", external.getDataString());
        assertNull(open("moot://external"));

        // An https link on any other host opens the in-app web view with the whole link as its
        // url.
        Intent web = open("https://elsewhere.example/page");
        assertScreen(InAppWebviewActivity.class, web);
        assertEquals("https://elsewhere.example/page", web.getStringExtra("url"));
    }

    @Test
    public void aWebviewLinkToTheCommunityOpensItSignedIn() {
        // The user is signed in first; a community url in a webview link then gets header and
        // device extras along with the web view screen.
        ActionSendActivityTest.signIn();
        Intent web = open("moot://webview?url=" + Uri.encode("https://community.example/event"));
        assertScreen(InAppWebviewActivity.class, web);
        assertTrue(web.hasExtra("header"));
        assertTrue(web.hasExtra("device"));
    }

    @Test
    public void unknownHostsFallBackToTheMainScreen() {
        // An unknown host still yields an intent: the main screen with from_where 4 and no
        // main_tab extra, which the -1 default shows to be absent.
        Intent intent = open("moot://nothing/here");
        assertScreen(MainActivity.class, intent);
        assertEquals(4, intent.getIntExtra("from_where", 0));
        assertEquals(-1, intent.getIntExtra("main_tab", -1));
        // A webview link without a url falls back to the main screen the same way.
        assertScreen(MainActivity.class, open("moot://webview"));
    }

    @Test
    public void parsesLoungeAndBoardNumbers() {
        // Reads the numbers after the lounges and boards words: 12 and 34 here, 0 as the board
        // when it is missing, and null for a path that is not a lounge path.
        Pair<Long, Long> both = BridgeActivity.parseLoungeAndBoardIds(Uri.parse("moot://lounges/12/boards/34"));
        assertEquals(Long.valueOf(12), both.first);
        assertEquals(Long.valueOf(34), both.second);
        assertEquals(Long.valueOf(0), BridgeActivity.parseLoungeAndBoardIds(Uri.parse("moot://lounges/12")).second);
        assertNull(BridgeActivity.parseLoungeAndBoardIds(Uri.parse("moot://users/5")));
    }

    @Test
    public void aViewIntentOpensItsScreenAndCloses() throws Exception {
        // The real activity is launched here, so the test also checks that the bridge starts the
        // screen and finishes itself.
        BridgeActivity bridge = tapLink("moot://discover");

        Intent next = null;
        // Up to 100 rounds, each advancing the main looper by 100 ms and sleeping 100 ms of real
        // time so a worker thread can finish, about ten seconds before next stays null and the
        // check throws.
        for (int i = 0; i < 100 && next == null; i++) {
            // The bridge may wait for the application's init on a worker thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(bridge).getNextStartedActivity();
        }
        assertScreen(MainActivity.class, next);
        assertEquals(2, next.getIntExtra("main_tab", -1));
        assertTrue(bridge.isFinishing());
    }

    @Test
    public void aQuestionLinkOpensTheQuestion() {
        // The qnas host with a number opens the question screen with that number as question_no.
        Intent question = open("moot://qnas/42");
        assertScreen(BoardDetailQnAActivity.class, question);
        assertEquals(42L, question.getLongExtra("question_no", 0));
    }

    @Test
    public void aSignUpLinkTappedWhileSignedInSaysSoAndCloses() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        try {
            AccountScreens.signIn(server, "mina@example.com");
            BridgeActivity bridge = tapLink("moot://signup");

            // the link is read on a worker thread until the app is ready, where the toast threw
            assertTrue(LoungeScreens.waitFor(bridge::isFinishing));
            // Once the bridge has finished, the latest toast must be the already-logged-in
            // message, compared through the string resource.
            assertEquals(bridge.getString(R.string.already_logged_in), ShadowToast.getTextOfLatestToast());
        } finally {
            AccountScreens.closeScreens();
            server.stop();
        }
    }

    @Test
    public void aWriteAQuestionLinkOpensTheWriterOnItsCategory() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        try {
            AccountScreens.signIn(server, "mina@example.com");
            BridgeActivity bridge = tapLink("moot://qnas/writing?categoryNo=2");

            // the writer opens from the categories' answer, which comes back after the bridge has closed
            Intent[] writer = new Intent[1];
            // The lambda stores the intent it finds in the array because it cannot assign a local
            // variable.
            assertTrue(LoungeScreens.waitFor(() -> (writer[0] = shadowOf(bridge).getNextStartedActivity()) != null));
            assertScreen(QuestionCreateActivity.class, writer[0]);
            // The category travels in the extras under lounge_obj and is read back by a cast.
            assertEquals("Quests", ((QnaCategory) writer[0].getExtras().get("lounge_obj")).getCategoryName());
        } finally {
            AccountScreens.closeScreens();
            server.stop();
        }
    }

    @Test
    public void aLoginLinkFromAnotherAppWhileSignedInSaysSoOnTheMainScreen() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        try {
            AccountScreens.signIn(server, "mina@example.com");
            // One activity in the only running task stands for a link opened from another app; the
            // bridge then hands the link to the main screen as extra_data.
            ActivityManager.RunningTaskInfo alone = new ActivityManager.RunningTaskInfo();
            alone.numActivities = 1;
            shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                    .setTasks(Collections.singletonList(alone));
            Intent intent = open("moot://login");
            assertEquals("login", intent.getStringExtra("extra_data"));

            // The main screen is launched with the bridge's intent to check how it reads
            // extra_data while a user is signed in: it toasts and starts no other screen.
            MainActivity main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
            // Drains the main looper before the toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main.getString(R.string.already_logged_in), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            AccountScreens.closeScreens();
            server.stop();
        }
    }

    @Test
    public void anAppIndexingLinkLogsItsLaunchWithItsLounge() throws Exception {
        // The ref=appindexing parameter marks the launch, and the stored log's extra map must hold
        // the lounge number 12 from the path.
        BridgeActivity bridge = tapLink("https://community.example/lounges/12?ref=appindexing");

        assertTrue(LoungeScreens.waitFor(() -> shadowOf(bridge).getNextStartedActivity() != null));
        // the usage log is stored for the batch upload on another thread
        assertTrue(LoungeScreens.waitFor(() -> {
            List<Map<String, Object>> logs = JackpotLogRealmDao.getInstance().selectSendingLogs();
            // selectSendingLogs may return null; it is read as an empty list so the poll tries
            // again instead of throwing.
            for (Map<String, Object> log : logs == null ? Collections.<Map<String, Object>>emptyList() : logs) {
                if ("launch_by_appindexing".equals(log.get("classifier"))
                        && ((Number) ((Map<?, ?>) log.get("extra")).get("lounge_no")).longValue() == 12) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** An ad's link opens its lounge and reports its ad source without an error toast (it showed "No API POST /adSources"). */
    @Test
    public void anAdLinkOpensItsLoungeWithoutAnErrorToast() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        try {
            // The adsource parameter is what the bridge reports to the server with POST
            // /adSources.
            BridgeActivity bridge = tapLink("moot://lounges/12?adsource=spring");
            assertTrue(LoungeScreens.waitFor(() -> shadowOf(bridge).getNextStartedActivity() != null));
            assertTrue(LoungeScreens.waitFor(() -> server.getRequests().contains("POST /adSources")));
            // Twenty rounds of 100 ms looper time and 50 ms real sleep give the answer's callback
            // time to run; checking at once could pass before any error toast was shown.
            for (int i = 0; i < 20; i++) { // the answer's callback runs on the main thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            // Robolectric resets toasts between tests, so null here means this test showed no
            // toast at all.
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            AccountScreens.closeScreens();
            server.stop();
        }
    }
}
