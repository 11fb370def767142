/*
 * Drives the notifications screen against a local API server, whose routes seed follows, posts,
 * comments and likes and then report the requests received and the news stored. Each test starts a
 * fresh server, opens the screen through Robolectric and waits for rows to appear in the news
 * fragment's list. From there it checks what the rows say, what a tap on a row or its Follow
 * button starts, and how read-all, an empty list and a recreated screen behave. Where a test needs
 * several people, it switches the signed-in account between its steps. The screens a test opens
 * are closed before the server stops.
 */
package com.peldatia.android.moot.feature.lounge.news;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.CommentThreadActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The notifications screen: the viewer's news from the stand-in server, read-all, and the empty list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    /**
     * Replaced before every test and stopped after it, so no seeded data carries over between
     * tests.
     */
    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void stopServer() {
        // Closes the screens registered through toClose, as open and the tests do, before the
        // server they talk to is stopped.
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume. Registering the controller with
     * toClose lets stopServer close it.
     */
    private static NotificationsActivity open() {
        return AccountScreens.toClose(Robolectric.buildActivity(NotificationsActivity.class).setup()).get();
    }

    @Test
    public void listsTheViewersNewsAndReadsThemAll() throws Exception {
        LoungeRoutes.follow(server, 7, 0);
        LoungeRoutes.follow(server, 8, 0);
        LoungeRoutes.follow(server, 0, 9);

        NotificationsActivity screen = open();
        NotificationsFragment news = screen.newsFragment;

        // The wait is on user8's row only; user7's row is checked without waiting, because both
        // come from the same load.
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "user8 followed you.")));
        assertTrue(shows(news.binding.recyclerView, "user7 followed you."));
        // The follow of user 9 by user 0 must not show up in the viewer's own news.
        assertFalse(shows(news.binding.recyclerView, "user0 followed you."));
        // Once rows are shown, the loading view must be hidden.
        assertEquals(View.GONE, news.binding.loadingView.getVisibility());

        news.readAllNews();
        // The server's copy of user 0's news must have every item flagged read.
        assertTrue(waitFor(() -> LoungeRoutes.news(server, 0).stream().allMatch(n -> n.get("readFlag").getAsBoolean())));
        // Two GETs of the news: one when the screen opened and a second one after read-all.
        assertTrue(waitFor(() -> server.getRequests().stream().filter(r -> r.startsWith("GET /v1.1/news")).count() == 2));
    }

    @Test
    public void aFollowedYouItemNamesTheFollowerAndOpensTheirProfile() throws Exception {
        // addAccount answers the new account's number. Naming the account makes its rows read
        // "Alice" instead of a userN name.
        long alice = AccountRoutes.addAccount(server, "alice@example.com", "hashed");
        AccountRoutes.nameAccount(server, "alice@example.com", "Alice");
        LoungeRoutes.follow(server, alice, 0);
        NotificationsActivity screen = open();
        NotificationsFragment news = screen.newsFragment;
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "Alice followed you.")));

        LfgWriteActivityTest.tap(news.binding.recyclerView, "Alice followed you.");
        // Robolectric records the intent the row tap started, without launching it.
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoungeProfileActivity.class.getName(), profile.getComponent().getClassName());
        // getLongExtra answers 0 when the extra is missing, so a row that sent no user_no fails
        // here.
        assertEquals(alice, profile.getLongExtra("user_no", 0));
    }

    @Test
    public void aFollowedYouItemsFollowButtonFollowsTheFollowerBack() throws Exception {
        // signIn answers the viewer's number, and user 7's follow is then aimed at it.
        long me = AccountScreens.signIn(server, "mina@example.com");
        LoungeRoutes.follow(server, 7, me);
        NotificationsFragment news = open().newsFragment;
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "user7 followed you.")));

        // the button had no id, so its tap was taken for the row's and only marked the item read
        LfgWriteActivityTest.find(news.binding.recyclerView, "Follow").performClick();
        // Passes only when both hold: the server saw a follow request, and the row's button turned
        // selected.
        assertTrue(waitFor(() -> server.getRequests().contains("POST /following")
                && LfgWriteActivityTest.find(news.binding.recyclerView, "Follow").isSelected()));
    }

    @Test
    public void noNewsShowsTheEmptyView() throws Exception {
        // Nothing is seeded, so the server has no news for the viewer.
        NotificationsFragment news = open().newsFragment;

        // the empty view shows before the loading view is hidden: wait for both
        assertTrue(waitFor(() -> news.binding.emptyView.getVisibility() == View.VISIBLE
                && news.binding.loadingView.getVisibility() == View.GONE));
        // The empty view must come from a list with no items at all.
        assertEquals(0, news.adapter.getItemCount());
    }

    @Test
    public void aCommentOnTheViewersPostIsNewsThatOpensTheComment() throws Exception {
        // Mina writes the post, so she is the one whose news gets the comment.
        long mina = AccountScreens.signIn(server, "mina@example.com");
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", mina, "Mina");
        AccountScreens.signIn(server, "alice@example.com");
        AccountRoutes.nameAccount(server, "alice@example.com", "Alice");
        // Takes the same board arguments that addPost was given, so the comment lands on the
        // seeded post.
        Comment comment = new Comment(1, 100, raid);
        comment.setText("Count me in!");
        // The app's API client sends the comment as whoever is signed in, here Alice. It answers
        // the number the server gave the comment.
        long commentNo = BangApiCaller.getInstance().create(CommentService.class)
                .postComment(1, 100, raid, comment.escapeHtml()).execute().body().getCommentNo();
        // Goes back to Mina's session before the screen opens, so the list shows her news.
        QnaScreens.signInAgain(server, "mina@example.com");

        // the stand-in gave news of follows only: a comment on her post never reached its author
        NotificationsActivity screen = open();
        NotificationsFragment news = screen.newsFragment;
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "Count me in!")));
        LfgWriteActivityTest.tap(news.binding.recyclerView, "Count me in!");
        Intent thread = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentThreadActivity.class.getName(), thread.getComponent().getClassName());
        // The thread intent carries both the post and the comment, so the screen can find the
        // exact comment.
        assertEquals(raid, thread.getLongExtra("post_no", 0));
        assertEquals(commentNo, thread.getLongExtra("comment_no", 0));
    }

    /** Writes a comment on board 100's post as the signed-in user, through the app's CommentService; a reply when it answers a comment. */
    private static long comment(long postNo, long answeredNo, String text) throws Exception {
        // Takes the same board arguments that addPost uses in the tests, and answers the number
        // the server assigned.
        Comment comment = new Comment(1, 100, postNo);
        comment.setText(text);
        // A value of 0 or less makes a top-level comment. A positive value makes a reply to that
        // comment.
        if (answeredNo > 0) {
            comment.setMentionCommentNo(answeredNo);
        }
        return BangApiCaller.getInstance().create(CommentService.class)
                .postComment(1, 100, postNo, comment.escapeHtml()).execute().body().getCommentNo();
    }

    /** Signs in as Alice, who names herself so. */
    private void signInAsAlice() throws Exception {
        AccountScreens.signIn(server, "alice@example.com");
        AccountRoutes.nameAccount(server, "alice@example.com", "Alice");
    }

    @Test
    public void aLikeOnTheViewersPostIsNewsThatOpensThePost() throws Exception {
        long mina = AccountScreens.signIn(server, "mina@example.com");
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", mina, "Mina");
        BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, raid).execute(); // her own like is no news
        signInAsAlice();
        BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, raid).execute();
        QnaScreens.signInAgain(server, "mina@example.com");

        // only a comment made news: the "liked your post" row never appeared
        NotificationsActivity screen = open();
        NotificationsFragment news = screen.newsFragment;
        // The text is matched as rendered, with two spaces between the name and "liked".
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "Alice  liked your post")));
        // Exactly one row: Alice's like makes news, and Mina's own like does not.
        assertEquals(1, news.adapter.getItemCount());
        // The row is found by the post's title, and tapping it must open that post.
        LfgWriteActivityTest.tap(news.binding.recyclerView, "Raid tonight");
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(raid, post.getLongExtra("post_no", 0));
    }

    @Test
    public void aLikeOnTheViewersCommentIsNewsThatOpensTheComment() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        // The post belongs to user 7, so only Mina's comment on it ties the later like to her.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "user7");
        // Written while Mina is signed in, so the comment is hers.
        long heal = comment(raid, 0, "I can heal.");
        signInAsAlice();
        // Alice likes Mina's comment, not the post.
        BangApiCaller.getInstance().create(CommentService.class).postLikeComment(1, 100, raid, heal).execute();
        QnaScreens.signInAgain(server, "mina@example.com");

        // only a comment made news: the "liked your comment" row never appeared
        NotificationsActivity screen = open();
        NotificationsFragment news = screen.newsFragment;
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "Alice  liked your comment")));
        LfgWriteActivityTest.tap(news.binding.recyclerView, "I can heal.");
        Intent thread = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentThreadActivity.class.getName(), thread.getComponent().getClassName());
        // The opened thread must be the liked comment's.
        assertEquals(heal, thread.getLongExtra("comment_no", 0));
    }

    @Test
    public void aReplyToTheViewersCommentIsNewsThatOpensTheAnsweredCommentsThread() throws Exception {
        long mina = AccountScreens.signIn(server, "mina@example.com");
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", mina, "Mina");
        // Mina owns both the post and the comment, so the reply could touch her as a post author
        // or as a comment author.
        long heal = comment(raid, 0, "I can heal.");
        signInAsAlice();
        // Alice's reply names heal as the comment it answers.
        comment(raid, heal, "Then I tank.");
        QnaScreens.signInAgain(server, "mina@example.com");

        // the reply's news pointed at the reply itself, whose thread lacked the comment it answers
        NotificationsActivity screen = open();
        NotificationsFragment news = screen.newsFragment;
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "Then I tank.")));
        // Exactly one row: the reply is news once, although Mina owns both the post and the
        // answered comment.
        assertEquals(1, news.adapter.getItemCount());
        LfgWriteActivityTest.tap(news.binding.recyclerView, "Then I tank.");
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // Points at the answered comment, heal, and not at the reply.
        assertEquals(heal, opened.getLongExtra("comment_no", 0));
        // Opens the very intent the tap started, to check what that thread really shows.
        View thread = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class, opened).setup()).get().getWindow().getDecorView();
        // Both the answered comment and the reply must show in the same thread.
        assertTrue(waitFor(() -> shows(thread, "I can heal.") && shows(thread, "Then I tank.")));
    }

    @Test
    public void aFollowedYouItemOffersNoFollowOnceTheViewerFollowsBackElsewhere() throws Exception {
        long alice = AccountRoutes.addAccount(server, "alice@example.com", "hashed");
        AccountRoutes.nameAccount(server, "alice@example.com", "Alice");
        long mina = AccountScreens.signIn(server, "mina@example.com");
        // Alice follows Mina, which makes the "followed you" news.
        LoungeRoutes.follow(server, alice, mina);
        // she follows Alice back from Alice's profile, not from the item
        BangApiCaller.getInstance().create(FollowingService.class).postFollowing(java.util.Map.of("userNo", alice)).execute();

        // the item kept whether she followed Alice when it was made, and offered Follow again
        NotificationsFragment news = open().newsFragment;
        // The item is still listed after Mina has followed Alice back.
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "Alice followed you.")));
        // No Follow button is offered, since the list now reflects the current follow.
        assertFalse(shows(news.binding.recyclerView, "Follow"));
    }

    @Test
    public void aTurnedScreenListsTheNewsInOneList() throws Exception {
        LoungeRoutes.follow(server, 8, 0);
        // The controller is kept so that recreate can be called on it, and toClose registers it
        // for closing.
        org.robolectric.android.controller.ActivityController<NotificationsActivity> screen = AccountScreens.toClose(Robolectric.buildActivity(NotificationsActivity.class).setup());

        // the list brought back lay under a second one added anew, each loading the news
        screen.recreate();
        // Reads the fragment from the new activity instance that recreate made.
        NotificationsFragment news = screen.get().newsFragment;
        assertTrue(waitFor(() -> shows(news.binding.recyclerView, "user8 followed you.")));
        // Exactly one NotificationsFragment may be attached after the recreate.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NotificationsFragment).count());
    }
}
