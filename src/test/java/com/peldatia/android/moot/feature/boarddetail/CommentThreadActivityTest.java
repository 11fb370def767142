/*
 * Robolectric tests that drive the comment-thread screen, the reply screen, the post page and the
 * report screen against an ApiStandInServer that is started fresh for each test. Each test seeds a
 * post and comments on the server, either through the write helper or by calling CommentService
 * directly. It then builds a screen from intent extras and polls with waitFor until the screen's
 * asynchronous loads land. Assertions read the rows through shownComments or read back what the
 * server stored through the same CommentService. Each screen built through AccountScreens.toClose
 * is closed in tearDown, before the server stops.
 */
package com.peldatia.android.moot.feature.boarddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.comment.CommentCreateActivity;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment thread, opened the way a comment notification opens it (lounge_no, board_no,
 * post_no, comment_no): the comment with its replies, and a reply written there is added. A reply
 * written in the reply screen (CommentCreateActivity, opened with the comment replied to) is sent
 * and joins that comment's thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommentThreadActivityTest {

    /**
     * Passed to BoardRoutes, LoungeRoutes and AccountScreens to seed posts and notices and to sign
     * accounts in; replaced in each setUp and stopped in each tearDown.
     */
    private ApiStandInServer server;
    /**
     * Built from the BangApiCaller singleton. Tests use it to seed comments and to read back what
     * the screens stored, without going through any UI.
     */
    private CommentService comments;

    /**
     * Runs before every test, so each test's screens are built after the server has started and
     * VideoLoader has the application context.
     */
    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        VideoLoader.init(RuntimeEnvironment.getApplication(), new BandVideoServiceAdapter());
        comments = BangApiCaller.getInstance().create(CommentService.class);
    }

    @After
    public void tearDown() {
        // Screens are closed before the server stops, so they close while it still answers.
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Posts a comment on lounge 1, board 100 and the given post, and returns the server's result,
     * whose getCommentNo gives the new comment's number. A mentionCommentNo of zero or less leaves
     * the comment top level. Any positive value makes it a reply in that comment's thread, as in
     * write(p, 0, "Finally!") followed by write(p, n, "Same here").
     */
    private CommentResult write(long postNo, long mentionCommentNo, String text) throws Exception {
        Comment comment = new Comment(1, 100, postNo);
        comment.setText(text);
        // Zero is the tests' marker for a top-level comment, so the mention number is set only
        // when one was given.
        if (mentionCommentNo > 0) {
            comment.setMentionCommentNo(mentionCommentNo);
        }
        // The lounge and board numbers here match the lounge_no 1 and board_no 100 extras that
        // every test puts in its intents, so seeded comments appear on the screens opened.
        return comments.postComment(1, 100, postNo, comment.escapeHtml()).execute().body();
    }

    /**
     * Keeps the text of each CommentBinder row in display order and skips every other row type.
     * Before the list loads it returns an empty list, which is why the waitFor conditions compare
     * its size rather than reading rows directly.
     */
    private static List<String> shownComments(CommentThreadActivity activity) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < activity.component.getItemCount(); i++) {
            Object row = activity.component.getItem(i);
            if (row instanceof CommentBinder) {
                texts.add(((CommentBinder) row).getComment().getText());
            }
        }
        return texts;
    }

    /**
     * Seeds a comment and one reply, then opens the thread with the same extras a notification
     * uses. Delivering a new reply should add a third row.
     */
    @Test
    public void showsTheCommentWithItsRepliesAndAddsAReplyWrittenThere() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        // The root comment's number serves both as the reply target for the seeded reply and as
        // the comment_no extra that picks the thread.
        long commentNo = write(postNo, 0, "Finally!").getCommentNo();
        write(postNo, commentNo, "Same here");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentThreadActivity.class);
        intent.putExtra("from_where", 4);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("board_no", 100L);
        intent.putExtra("post_no", postNo);
        intent.putExtra("comment_no", commentNo);
        // setup() takes the activity through create, start and resume; toClose registers it so
        // tearDown closes it.
        CommentThreadActivity activity = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class, intent).setup()).get();
        // Waits for both the two comment rows and the post, because the assertions below read
        // both.
        waitFor(() -> shownComments(activity).size() == 2 && activity.getPost() != null);

        // The root comment comes first, then its reply.
        assertEquals(List.of("Finally!", "Same here"), shownComments(activity));
        assertEquals("Patch notes", activity.getPost().getTitle());

        // the comment box names the row it replied to, as CommentCreateView does
        CommentResult reply = write(postNo, commentNo, "Me too");
        // The id is lounge, board, post and comment joined by underscores; with postNo 12 and
        // commentNo 34 it reads "1_100_12_34".
        reply.setParentCommentViewId(String.format("%s_%s_%s_%s", 1, 100, postNo, commentNo));
        // The server's result is handed straight to the activity's callback instead of being typed
        // into the box.
        activity.onCommentPosted(reply, true);
        // Three rows: the root, the seeded reply and the reply just delivered.
        waitFor(() -> shownComments(activity).size() == 3);
        assertTrue(shownComments(activity).contains("Me too"));
    }

    /**
     * Opens the reply screen with a stored comment as its parent, types and sends. It checks that
     * the screen finishes with RESULT_OK and that the server's thread now holds the reply.
     */
    @Test
    public void aReplyWrittenInTheReplyScreenJoinsTheCommentsThread() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        long commentNo = write(postNo, 0, "Finally!").getCommentNo();
        // Fetched from the server so the extra carries the comment as stored, including its
        // number.
        Comment parent = comments.getComment(1, 100, postNo, commentNo).execute().body();

        // the extras CommentActionDelegate puts when a comment's reply button is tapped
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentCreateActivity.class);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("board_no", 100L);
        intent.putExtra("post_no", postNo);
        // putExtra accepts the Comment object, so it travels as a Parcelable or Serializable
        // extra.
        intent.putExtra("parent_comment_obj", parent);
        CommentCreateActivity reply = AccountScreens.toClose(Robolectric.buildActivity(CommentCreateActivity.class, intent).setup()).get();
        ((EditText) reply.findViewById(R.id.edittext)).setText("Same here");
        // Idling the main looper after invalidating lets the pending menu rebuild run, so the send
        // item and its action view exist when they are looked up below.
        reply.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        reply.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        // Finishing is the signal that the send completed, so the result code can be read.
        waitFor(reply::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        List<String> thread = new ArrayList<>();
        // Reads the thread straight from the server with an empty query map, so the check does not
        // depend on any screen's list.
        for (Comment each : comments.getCommentThread(1, 100, postNo, commentNo, new java.util.HashMap<>()).execute().body().getItems()) {
            thread.add(each.getText());
        }
        // Root and reply, in that order, show that the reply was stored under the root comment.
        assertEquals(List.of("Finally!", "Same here"), thread);
    }
    /**
     * Taps a comment row on the post page, opens the thread from the intent the page started, and
     * sends a reply from the thread's own box.
     */
    @Test
    public void aReplyTypedInTheThreadsBoxShowsInTheThread() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        long commentNo = write(postNo, 0, "Finally!").getCommentNo();
        org.robolectric.android.controller.ActivityController<BoardDetailActivity> page = Robolectric.buildActivity(BoardDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("from_where", 4)).setup();
        // The post's fragment is the pager's current primary fragment.
        PostDetailFragment post = (PostDetailFragment) page.get().pagerAdapter.getCurrentPrimaryFragment();
        // Comments have loaded once the first item is a CommentBinder.
        waitFor(() -> post.component.getItemCount() > 0 && post.component.getItem(0) instanceof CommentBinder);
        // Measuring and laying out the list at 1080 by 6000 makes the RecyclerView create child
        // views. Without a layout pass it has no children, and the loop below would click nothing.
        post.boardView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        post.boardView.layout(0, 0, 1080, 6000);
        // A comment row is recognised by its data-binding type. Every matching child is clicked,
        // and with one seeded comment that is a single row.
        for (int i = 0; i < post.boardView.getChildCount(); i++) { // a tap on the comment's row
            if (androidx.databinding.DataBindingUtil.getBinding(post.boardView.getChildAt(i)) instanceof com.peldatia.android.moot.databinding.ItemBoardDetailCommentBinding) {
                post.boardView.getChildAt(i).performClick();
            }
        }
        // Built from the intent the page started for result, so the thread gets exactly the extras
        // the page sent.
        org.robolectric.android.controller.ActivityController<CommentThreadActivity> thread = Robolectric.buildActivity(
                CommentThreadActivity.class, shadowOf(page.get()).getNextStartedActivityForResult().intent).setup();
        // Only the root comment exists so far.
        waitFor(() -> shownComments(thread.get()).size() == 1);

        thread.get().binding.createView.getBinding().editText.setText("Same here");
        // The image view in the create box is clicked to send the typed text.
        thread.get().binding.createView.getBinding().contentsImageView.performClick();
        waitFor(() -> shownComments(thread.get()).size() == 2);
        assertEquals(List.of("Finally!", "Same here"), shownComments(thread.get()));
        List<Comment> stored = comments.getCommentThread(1, 100, postNo, commentNo, new java.util.HashMap<>()).execute().body().getItems();
        // The last stored item's parent number equals the root's, which shows the reply was stored
        // in the thread and not as a top-level comment.
        assertEquals(Long.valueOf(commentNo), stored.get(stored.size() - 1).getParentCommentNo());
        // These controllers were not registered with toClose, so the test closes them itself.
        thread.close();
        page.close();
    }

    /**
     * Opens a thread and checks the post's title appears in the thread's view tree.
     */
    @Test
    public void theThreadShowsItsPostsCardAboveIt() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        long commentNo = write(postNo, 0, "Finally!").getCommentNo();
        org.robolectric.android.controller.ActivityController<CommentThreadActivity> thread = Robolectric.buildActivity(CommentThreadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentThreadActivity.class).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("comment_no", commentNo)).setup();
        // The post loads separately from the comment rows, so the wait covers both.
        waitFor(() -> shownComments(thread.get()).size() == 1 && thread.get().getPost() != null);
        // the card was bound but stayed hidden
        assertTrue(com.peldatia.android.moot.feature.lounge.LoungeScreens.shows(thread.get().binding.getRoot(), "Patch notes"));
        thread.close();
    }

    /**
     * Checks that the post page's comment count goes from 1 to 2 once a reply sent in the thread
     * comes back as the thread's result.
     */
    @Test
    public void aReplyTypedInTheThreadsBoxCountsOnThePostPageAfterBack() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        write(postNo, 0, "Finally!");
        BoardDetailActivity page = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("from_where", 4)).setup()).get();
        PostDetailFragment post = (PostDetailFragment) page.pagerAdapter.getCurrentPrimaryFragment();
        // Label plus a number is the text looked for; with one seeded comment the page should show
        // the label followed by "1".
        String label = page.getString(R.string.comments) + " ";
        // Each test of the predicate measures and lays out the list again, so views bound since
        // the last check are in the tree when LoungeScreens.shows looks.
        java.util.function.Predicate<String> pageShows = text -> { // the page laid out as on a phone
            post.boardView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
            post.boardView.layout(0, 0, 1080, 6000);
            return com.peldatia.android.moot.feature.lounge.LoungeScreens.shows(post.boardView, text);
        };
        waitFor(() -> post.component.getItemCount() > 0 && post.component.getItem(0) instanceof CommentBinder);
        // One comment was seeded, so the count starts at 1.
        assertTrue(pageShows.test(label + "1"));
        for (int i = 0; i < post.boardView.getChildCount(); i++) { // a tap on the comment's row
            if (androidx.databinding.DataBindingUtil.getBinding(post.boardView.getChildAt(i)) instanceof com.peldatia.android.moot.databinding.ItemBoardDetailCommentBinding) {
                post.boardView.getChildAt(i).performClick();
            }
        }
        // Kept because its intent is used twice: to build the thread, and to route the thread's
        // result back to the page.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        CommentThreadActivity thread = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class, opened.intent).setup()).get();
        waitFor(() -> shownComments(thread).size() == 1);
        thread.binding.createView.getBinding().editText.setText("Same here");
        thread.binding.createView.getBinding().contentsImageView.performClick();
        waitFor(() -> shownComments(thread).size() == 2);

        // Back: the thread's result reaches the post page, which shows the new count
        thread.onBackPressed();
        // receiveResult hands the thread's result code and data to the page as if the thread had
        // returned, matching it by the intent the page started.
        shadowOf(page).receiveResult(opened.intent, shadowOf(thread).getResultCode(), shadowOf(thread).getResultIntent());
        // waitFor's return value is asserted, so a count that never reaches 2 fails here.
        assertTrue(waitFor(() -> pageShows.test(label + "2")));
    }

    /**
     * Taps the root comment inside its own thread and checks that no activity is started for
     * result.
     */
    @Test
    public void aTapOnACommentInItsThreadOpensNoSecondThread() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        long commentNo = write(postNo, 0, "Finally!").getCommentNo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentThreadActivity.class);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("board_no", 100L);
        intent.putExtra("post_no", postNo);
        intent.putExtra("comment_no", commentNo);
        CommentThreadActivity activity = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class, intent).setup()).get();
        // Waits until a view with the comment's text exists in the list, so the tap below has a
        // target.
        waitFor(() -> com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find(activity.binding.recyclerView, "Finally!") != null);

        // the row opened the same thread again, one screen over another
        com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap(activity.binding.recyclerView, "Finally!");
        // Null means the tap started nothing for result.
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Tapping the post's card above the thread should start BoardDetailActivity for that post and
     * board.
     */
    @Test
    public void aTapOnThePostsCardAboveTheThreadOpensThePost() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        long commentNo = write(postNo, 0, "Finally!").getCommentNo();
        CommentThreadActivity activity = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentThreadActivity.class).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("comment_no", commentNo)).setup()).get();
        waitFor(() -> com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find(activity.binding.getRoot(), "Patch notes") != null);

        // the card took the tap and did nothing
        com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap(activity.binding.getRoot(), "Patch notes");
        // Read with getNextStartedActivity, not the for-result variant, so a plain start is what
        // is expected.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(postNo, opened.getLongExtra("post_no", 0));
        assertEquals(100L, opened.getLongExtra("board_no", 0));
    }

    /**
     * One account writes the comment and a later sign-in acts in the screens. The test opens the
     * comment's menu, picks delete, chooses a reason on the report screen, confirms, and then
     * checks the server marks the comment as a forced deletion.
     */
    @Test
    public void theStaffDeletesAnotherUsersCommentWithAReasonFromItsMenu() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Selling gold", "cheap gold", 7, "spammer");
        AccountScreens.signIn(server, "carol@example.com");
        long commentNo = write(postNo, 0, "Cheap gold here").getCommentNo();
        // signIn's returned number is used as the notice's author.
        long staff = AccountScreens.signIn(server, "staff@example.com");
        com.peldatia.stubs.server.LoungeRoutes.addNotice(server, 1, "Rules", "Be kind.", staff, "Staff");
        CommentThreadActivity activity = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentThreadActivity.class).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("comment_no", commentNo)).setup()).get();
        waitFor(() -> com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find(activity.binding.recyclerView, "Cheap gold here") != null);

        // the row's menu icon: the staff's menu offered no Delete (the board gave them no COMMENT_DELETE)
        android.view.View row = com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find(activity.binding.recyclerView, "Cheap gold here");
        // find returns the view holding the text, so the loop climbs parents until it reaches the
        // view bound as a comment row.
        while (!(androidx.databinding.DataBindingUtil.getBinding(row) instanceof com.peldatia.android.moot.databinding.ItemBoardDetailCommentBinding)) {
            row = (android.view.View) row.getParent();
        }
        // The row's bookmarkIcon opens the row's menu.
        androidx.databinding.DataBindingUtil.<com.peldatia.android.moot.databinding.ItemBoardDetailCommentBinding>getBinding(row).bookmarkIcon.performClick();
        String delete = activity.getString(R.string.board_menu_delete_post);
        // Waits until the latest dialog exists and contains the copy entry, meaning the menu is on
        // screen before delete is tapped in it.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.board_menu_comment_copy)) != null));
        com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete);

        // the reason on the report screen (request 129), confirmed
        org.robolectric.shadows.ShadowActivity.IntentForResult reasons = shadowOf(activity).getNextStartedActivityForResult();
        // The delete action opens the report screen for result with request code 129.
        assertEquals(129, reasons.requestCode);
        com.peldatia.android.moot.feature.board.ReportActivity report = AccountScreens.toClose(Robolectric.buildActivity(
                com.peldatia.android.moot.feature.board.ReportActivity.class, reasons.intent).setup()).get();
        assertTrue(waitFor(() -> com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find(report.getWindow().getDecorView(), "Spam") != null));
        com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap(report.getWindow().getDecorView(), "Spam");
        // Same menu rebuild as on the reply screen, so the send item exists before it is clicked.
        report.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        report.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        ((com.peldatia.android.commons.util.dialog.CustomDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // On failure, the message lists the requests the server received.
        assertTrue(server.getRequests().toString(), waitFor(report::isFinishing));

        assertTrue(comments.getComment(1, 100, postNo, commentNo).execute().body().isForcedDeletion());
    }

    /**
     * Opens a thread for comment 999 on a post with no comments at all; the screen should show the
     * deletion toast and finish.
     */
    @Test
    public void aNotifiedCommentThatIsNoLongerThereSaysSoAndTheThreadCloses() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        CommentThreadActivity thread = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentThreadActivity.class).putExtra("from_where", 4).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("comment_no", 999L)).setup()).get();

        // the empty thread's toast was made on the list's worker thread, which has no looper: it threw there
        // (the toast is posted to the main thread; the worker finishes the screen at once)
        assertTrue(waitFor(() -> thread.isFinishing()
                && thread.getString(R.string.comment_deletion_by_user).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }
    /**
     * Writes 64 replies under one comment and scrolls until the last reply shows; every reply must
     * appear exactly once.
     */
    @Test
    public void aThreadOfFourPagesShowsEachReplyOnceAtItsEnd() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        long commentNo = write(postNo, 0, "Finally!").getCommentNo();
        for (int i = 1; i <= 64; i++) {
            write(postNo, commentNo, "Reply " + i);
        }
        CommentThreadActivity thread = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentThreadActivity.class).putExtra("from_where", 4).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("comment_no", commentNo)).setup()).get();

        assertTrue(waitFor(() -> {
            // Each poll scrolls to the adapter's last position, which may be a non-comment row, so
            // the list keeps asking for the next page until "Reply 64" has loaded.
            thread.binding.recyclerView.scrollToPosition(thread.binding.recyclerView.getAdapter().getItemCount() - 1);
            return shownComments(thread).contains("Reply 64");
        }));
        // a second spinner was added under the first each page: both asked for the next, whose replies came twice, and the list broke
        assertEquals(65, shownComments(thread).size());
    }
}
