/*
 * Opens post pages, comment threads, the reactions screen and the tipping popup under Robolectric
 * against an ApiStandInServer started fresh for each test. Posts, comments, likes, stickers and
 * wallets are set up either through route helpers on the server or through the app's own Retrofit
 * services from BangApiCaller. Screens are opened with the lounge, board and post numbers a list
 * or link would pass. Because pages load asynchronously, results are awaited with waitFor polling.
 * Activities built for a test are registered with AccountScreens.toClose so tearDown closes them
 * before the server stops. Results between activities, such as the editor, the thread, the report
 * screen and the tipping popup, are handed back by hand with receiveResult.
 */
package com.peldatia.android.moot.feature.boarddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.fingerOn;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.BoardDetailTradingBinding;
import com.peldatia.android.moot.binding.CoinTippingPopupBinding;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBinding;
import com.peldatia.android.moot.databinding.ViewToolbarBoardDetailBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectCloseBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectOpenBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.board.SingleVideoPlayer;
import com.peldatia.android.moot.feature.board.SingleVideoPlayerTest;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.ReactionListFragment;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.TippingItem;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.UpvoteItem;
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;
import com.peldatia.android.moot.feature.comment.CommentCreateActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.picture.viewer.PhotoViewerActivity;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.LoungeRoutes;
import com.peldatia.stubs.server.ShopRoutes;
import com.peldatia.stubs.server.VideoRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Reading a post, opened the way a board list or a moot:// link opens it (lounge_no,
 * board_no, post_no): the page shows the post's title, text, video, author and comments from the server (a tap on
 * the video plays it, a tap on a photo opens the photo viewer); its reactions screen lists who liked it and sends
 * a tip chosen in the tipping popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardDetailActivityTest {

    /**
     * A new server per test, so posts, comments, accounts and wallets never carry over between
     * tests.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Video rows need the loader set up with the application before any page binds one; the
        // video tests depend on this.
        VideoLoader.init(RuntimeEnvironment.getApplication(), new BandVideoServiceAdapter());
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * setup() runs create, start and resume; the post and comments keep loading afterwards, so
     * callers wait for them.
     */
    private static BoardDetailActivity open(long loungeNo, long boardNo, long postNo) {
        return AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class, intent(loungeNo, boardNo, postNo)).setup()).get();
    }

    /** Writes a post of the title and the one content on board 100 and opens its page as the app does. */
    private static PostDetailFragment pageOfPostWith(String title, Post.Content content) throws Exception {
        Post written = new Post(1, 100);
        written.setTitle(title);
        written.addContent(content);
        long postNo = BangApiCaller.getInstance().create(PostService.class).createPost(1, 100, written).execute().body().getPostKey().getPostNo();
        return (PostDetailFragment) open(1, 100, postNo).pagerAdapter.getCurrentPrimaryFragment();
    }

    /**
     * Carries the three numbers a board list passes, plus from_where of 4; the next-page test adds
     * its paging to this intent.
     */
    private static Intent intent(long loungeNo, long boardNo, long postNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", loungeNo);
        intent.putExtra("board_no", boardNo);
        intent.putExtra("post_no", postNo);
        intent.putExtra("from_where", 4);
        return intent;
    }

    /**
     * Builds a fresh list on each call, so a waitFor lambda that calls it sees rows added since
     * its last poll.
     */
    private static List<Object> rows(PostDetailFragment page) {
        // the post's own rows are the store's contents; getItem reads only the comment rows
        List<Object> rows = new ArrayList<>(page.component.getPrefixItems());
        for (int i = 0; i < page.component.getItemCount(); i++) {
            rows.add(page.component.getItem(i));
        }
        return rows;
    }

    @Test
    public void showsThePostTextAuthorAndComments() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        CommentService comments = BangApiCaller.getInstance().create(CommentService.class);
        Comment comment = new Comment(1, 100, postNo);
        comment.setText("Finally!");
        // escapeHtml gives the comment in the form the API is sent; the call must succeed, or the
        // page would have no comment to show.
        assertTrue(comments.postComment(1, 100, postNo, comment.escapeHtml()).execute().isSuccessful());

        BoardDetailActivity activity = open(1, 100, postNo);
        // waitFor's result is ignored here; the following assertNotNull is what fails on a
        // timeout.
        waitFor(() -> activity.getPost() != null);
        assertNotNull(activity.getPost());
        assertEquals("Patch notes", activity.getPost().getTitle());
        assertEquals("alice", activity.getPost().getAuthor().getUserName());

        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        // Comments arrive after the post, so the test waits for a comment row before reading the
        // text rows.
        waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder));
        List<Object> rows = rows(page);
        assertTrue(rows.stream().anyMatch(row -> row instanceof TextBinder
                && "The new season starts today.".contentEquals(((TextBinder) row).getText())));
        assertTrue(rows.stream().anyMatch(row -> row instanceof CommentBinder
                && "Finally!".equals(((CommentBinder) row).getComment().getText())));
        // The page fetched the post by its lounge, board and post numbers.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("GET /lounges/1/boards/100/posts/" + postNo)));
    }

    @Test
    public void aCommentWrittenInTheCommentBoxIsAddedToThePage() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        BoardDetailActivity activity = open(1, 100, postNo);
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> activity.getPost() != null);
        // The post starts with no comments, so any comment row seen later comes from
        // onCommentPosted.
        assertTrue(rows(page).stream().noneMatch(row -> row instanceof CommentBinder));

        Comment comment = new Comment(1, 100, postNo);
        comment.setText("First!");
        CommentResult posted = BangApiCaller.getInstance().create(CommentService.class)
                .postComment(1, 100, postNo, comment.escapeHtml()).execute().body();
        // Calls what the comment box calls once a comment is posted, passing the server's result,
        // so the page adds the row without reloading.
        activity.onCommentPosted(posted, false);
        waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder));

        assertTrue(rows(page).stream().anyMatch(row -> row instanceof CommentBinder
                && "First!".equals(((CommentBinder) row).getComment().getText())));
    }

    /** The shown poll row of the page, or null. */
    private static ItemBoardDetailVoteBinding pollRow(PostDetailFragment page) {
        for (int i = 0; i < page.boardView.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(page.boardView.getChildAt(i)) instanceof ItemBoardDetailVoteBinding) {
                return DataBindingUtil.getBinding(page.boardView.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void aTapOnAPollsOptionVotesForItAndShowsItsCount() throws Exception {
        AccountScreens.signIn(server, "voter@example.com");
        Post.Content.Poll poll = new Post.Content.Poll();
        poll.setTitle("Best class?");
        List<Post.Content.Poll.Subject> subjects = new ArrayList<>();
        // Two subjects in this order; the server numbers them from 1, so the second, Rogue, is
        // subject 2 of poll 1.
        for (String name : new String[]{"Mage", "Rogue"}) {
            subjects.add(new Post.Content.Poll.Subject());
            subjects.get(subjects.size() - 1).setSubject(name);
        }
        poll.setSubjects(subjects);
        PostDetailFragment page = pageOfPostWith("Vote please", new Post.PollContent(poll));
        // Waits until the poll row is laid out with both options in its container.
        waitFor(() -> pollRow(page) != null && pollRow(page).attachContainer.getChildCount() == 2);
        assertTrue(shows(pollRow(page).getRoot(), "Best class?"));
        ItemBoardDetailVoteSubjectOpenBinding rogue = DataBindingUtil.getBinding(pollRow(page).attachContainer.getChildAt(1));
        assertTrue(shows(rogue.getRoot(), "Rogue"));

        // The open subject's divider takes the tap that votes.
        rogue.subjectDivider.performClick();
        waitFor(() -> rogue.subjectDivider.isSelected());
        // The vote went to poll 1, subject 2 of this post.
        assertTrue(server.getRequests().contains("POST /lounges/1/boards/100/posts/" + ((BoardDetailActivity) page.getActivity()).getPost().getPostNo() + "/poll/1/subjects/2/vote"));
        // After the vote the row's subjectName view holds the vote count, 1, and the poll shows
        // the total.
        assertEquals("1", rogue.subjectName.getText().toString());
        assertTrue(shows(pollRow(page).getRoot(), "1 votes"));
    }

    @Test
    public void aPostsVideoIsShownAndATapPlaysItFullScreen() throws Exception {
        // No local path; the page reaches the video only by the id the server returns for the 64
        // bytes.
        Post.Content.Video video = new Post.Content.Video(null, false);
        video.setVideoId(VideoRoutes.addVideo(server, new byte[64]));
        video.setMetadata(new PhotoMetadata(1280, 720));
        PostDetailFragment page = pageOfPostWith("My best play", new Post.VideoContent(video));
        // the page lays out the post's video content in its player frame
        assertTrue(waitFor(() -> SingleVideoPlayerTest.find(page.boardView, CropPlayerFrame.class) != null));
        // its row is as wide as the page and 16:9 high (it was 48 px high)
        CropPlayerFrame frame = SingleVideoPlayerTest.find(page.boardView, CropPlayerFrame.class);
        assertTrue(frame.getWidth() > 0);
        // Integer division loses a fraction, hence the 1 px tolerance: a width of 1080 gives 1080
        // × 9 / 16 = 607.
        assertEquals(frame.getWidth() * 9 / 16, frame.getHeight(), 1);
        SingleVideoPlayerTest.find(page.boardView, CropPlayerFrame.class).performClick();

        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(SingleVideoPlayer.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aPostsFourByThreeVideoFillsItsWideRow() throws Exception {
        Post.Content.Video video = new Post.Content.Video(null, false);
        video.setVideoId(VideoRoutes.addVideo(server, new byte[64]));
        video.setMetadata(new PhotoMetadata(640, 480));
        PostDetailFragment page = pageOfPostWith("My best play", new Post.VideoContent(video));
        assertTrue(waitFor(() -> SingleVideoPlayerTest.find(page.boardView, CropPlayerFrame.class) != null));
        CropPlayerFrame frame = SingleVideoPlayerTest.find(page.boardView, CropPlayerFrame.class);

        // the player reports the 4:3 picture: it is stretched upright to fill the 16:9 row, top and
        // bottom cut off (it was narrowed to 3/4 of the row, leaving bars at the sides)
        frame.onVideoSizeChanged(640, 480, 0, 1f);
        // getValues fills the nine entries of the TextureView's 3x3 transform; MSCALE_X and
        // MSCALE_Y are the scale factors read.
        float[] scale = new float[9];
        SingleVideoPlayerTest.find(frame, TextureView.class).getTransform(null).getValues(scale);
        assertEquals(1f, scale[Matrix.MSCALE_X], 0.01f);
        // At full row width the 4:3 picture is width × 3/4 high, while the row is width × 9/16:
        // (3/4) / (9/16) = 4/3. For a 1600 px row that is 1200 over 900.
        assertEquals(4f / 3, scale[Matrix.MSCALE_Y], 0.01f);
    }

    @Test
    public void aTapOnAPostsPhotoOpensItInThePhotoViewer() throws Exception {
        // The photo URL points at the test server's own gif path, so the page can load it.
        Post.Content.Photo photo = new Post.Content.Photo("http://127.0.0.1:" + server.getPort() + "/gifs/1/original.gif", false);
        photo.setMetadata(new PhotoMetadata(480, 270));
        PostDetailFragment page = pageOfPostWith("Raid screenshot", new Post.PhotoContent(photo));
        assertTrue(waitFor(() -> SingleVideoPlayerTest.find(page.boardView, AspectRatioImageView.class) != null));
        // the photo itself, not only the mark at its corner (its tap went to the long-press menu)
        SingleVideoPlayerTest.find(page.boardView, AspectRatioImageView.class).performClick();

        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), opened.getComponent().getClassName());
        // The viewer receives a list holding the post's one photo.
        assertEquals(1, opened.getParcelableArrayListExtra("photo_photo_obj").size());
    }

    /** ReactionDetailActivity.start from a post's page, and the screen it starts. */
    private static ReactionDetailActivity openReactions(long postNo) throws Exception {
        // Fetched in the "DETAIL" form, the same form the screen is given in the rotation test.
        Post post = BangApiCaller.getInstance().create(BoardService.class).getPost(1, 100, postNo, "DETAIL").execute().body();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactionDetailActivity.start(page, post);
        return AccountScreens.toClose(Robolectric.buildActivity(ReactionDetailActivity.class, shadowOf(page).getNextStartedActivity()).setup()).get();
    }

    /**
     * The tab's adapter items at the time of the call, spinner and header rows included if the
     * adapter has them.
     */
    private static List<Object> rows(ReactionListFragment tab) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            rows.add(tab.adapter.getItem(i));
        }
        return rows;
    }

    @Test
    public void theReactionsScreenListsWhoLikedThePost() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        // The like is made without a signIn, and the list is expected to show it under the user
        // name user0.
        assertTrue(BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, postNo).execute().isSuccessful());

        ReactionDetailActivity reactions = openReactions(postNo);
        // Tab 0 holds the upvotes and tab 1 the tips; the tipping tests use index 1.
        ReactionListFragment upvotes = (ReactionListFragment) reactions.tabFragments.get(0);
        waitFor(() -> rows(upvotes).stream().anyMatch(row -> row instanceof UpvoteItem));

        assertEquals(List.of("user0"), rows(upvotes).stream().filter(row -> row instanceof UpvoteItem)
                .map(row -> ((UpvoteItem) row).getProfile().getUserName()).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void aTipChosenInTheTippingPopupIsPaidFromTheCoinsAndListed() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        // The account starts with 120 coins; the popup is expected to show that figure.
        ShopRoutes.setWallet(server, 120, 0);
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        ReactionDetailActivity reactions = openReactions(postNo);
        ReactionListFragment tips = (ReactionListFragment) reactions.tabFragments.get(1);

        // An empty whenSent: nothing changes between sending the tip and the screen getting its
        // result.
        tipOnReactions(reactions, () -> { });
        waitFor(() -> rows(tips).stream().anyMatch(row -> row instanceof TippingItem));
        // Sums every tip row, so the single 100-coin tip gives 100.
        assertEquals(100L, rows(tips).stream().filter(row -> row instanceof TippingItem)
                .mapToLong(row -> ((TippingItem) row).getCoinAmount()).sum());
        // 120 coins minus the 100 tipped leaves 20.
        assertEquals(20L, ShopRoutes.coins(server));
    }

    @Test
    public void aPostOpenedFromABoardListOffersTheBoardsNextPostAsTheNextPage() throws Exception {
        // Added first, so it is the older post; in a newest-first list it comes after the post
        // being opened.
        long nextNo = BoardRoutes.addPost(server, 1, 100, "Balance changes", "Heroes are nerfed.", 8, "bob");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        // a board list (newest first) passes the paging of its request along: the next post is the older one under it
        Intent intent = intent(1, 100, postNo);
        HashMap<String, String> paging = new HashMap<>();
        paging.put("sort", "LATEST");
        intent.putExtra("navigation_paging", paging);
        BoardDetailActivity activity = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class, intent).setup()).get();
        // A page for the opened post plus one for the next post in the list.
        waitFor(() -> activity.pagerAdapter.getCount() == 2);

        activity.pager.setCurrentItem(1);
        // Moving to page 1 makes the activity's current post the older one.
        waitFor(() -> activity.getPost() != null && activity.getPost().getPostNo() == nextNo);
        assertEquals("Balance changes", activity.getPost().getTitle());
    }

    @Test
    public void aLinkToAPostTheServerLacksSaysThePostWasDeletedAndGoesToTheMainScreen() throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1; // the link opened the post screen alone
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // Builds the intent a link to post 987654 opens; the server holds no such post.
        Intent link = BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), "https://community.example/lounges/1/boards/100/posts/987654");
        BoardDetailActivity activity = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class, link).setup()).get();

        // The failure message lists the server's requests, to show what the page asked for.
        assertTrue(server.getRequests().toString(), waitFor(activity::isFinishing));
        // With only this screen in the task, closing it opens the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.board_post_deleted)));
        // Only the deleted-post message is shown, not the server's raw error text.
        assertFalse(ShadowToast.showedToast("No API GET /lounges/1/boards/100/posts/987654"));
    }

    /** Alice's post with a comment "Finally!", opened; once the page shows the comment. */
    private BoardDetailActivity openWithComment() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        Comment comment = new Comment(1, 100, postNo);
        comment.setText("Finally!");
        BangApiCaller.getInstance().create(CommentService.class).postComment(1, 100, postNo, comment.escapeHtml()).execute();
        BoardDetailActivity activity = open(1, 100, postNo);
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder));
        return activity;
    }

    @Test
    public void anotherCommentOrderListsThePostsCommentsAgain() throws Exception {
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        // Keeps the shown binder object so a later row can be told apart from it by identity.
        Object shown = rows(page).stream().filter(row -> row instanceof CommentBinder).findFirst().get();

        LfgWriteActivityTest.find(page.boardView, "Recent").performClick();
        // the comments read in the new order were put after the cleared ones' place, and none showed
        assertTrue(server.getRequests().toString(), waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder && row != shown)));
        // The new order was requested with sortType=RECENT.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.endsWith("/comments?sortType=RECENT")));
    }

    @Test
    public void oldestAndRecentListThePostsCommentsInTheirOrder() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        CommentService service = BangApiCaller.getInstance().create(CommentService.class);
        // Three comments A, B and C; only B is liked.
        for (String text : new String[]{"A", "B", "C"}) {
            Comment comment = new Comment(1, 100, postNo);
            comment.setText(text);
            long commentNo = service.postComment(1, 100, postNo, comment.escapeHtml()).execute().body().getCommentNo();
            if ("B".equals(text)) {
                service.postLikeComment(1, 100, postNo, commentNo).execute();
            }
        }
        ActivityController<BoardDetailActivity> controller = Robolectric.buildActivity(BoardDetailActivity.class, intent(1, 100, postNo)).setup();
        PostDetailFragment page = (PostDetailFragment) controller.get().pagerAdapter.getCurrentPrimaryFragment();
        // Joins the comment texts in row order: rows A, B, C read "ABC".
        java.util.function.Supplier<String> order = () -> rows(page).stream().filter(row -> row instanceof CommentBinder)
                .map(row -> ((CommentBinder) row).getComment().getText()).reduce("", String::concat);
        assertTrue(order.get(), waitFor(() -> "BAC".equals(order.get()))); // popular: the liked one first
        LfgWriteActivityTest.find(page.boardView, "Oldest").performClick();
        assertTrue(order.get(), waitFor(() -> "ABC".equals(order.get())));
        LfgWriteActivityTest.find(page.boardView, "Recent").performClick();
        // both listed them as written: the server did not read the sortType
        assertTrue(order.get(), waitFor(() -> "CBA".equals(order.get())));
        // This controller was not passed to toClose, so the test closes it itself.
        controller.close();
    }

    @Test
    public void seeingACommentsTranslationShowsTheTranslatedText() throws Exception {
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        CommentBinder shown = (CommentBinder) rows(page).stream().filter(row -> row instanceof CommentBinder).findFirst().get();

        // what the comment menu's "see translation" runs
        page.commentDelegate.translateComment(shown);
        waitFor(shown::isExpanded);
        // The test server answers a translation with the last translation language in brackets
        // before the text.
        assertEquals("[" + LoungePreference.prefs().getLastTranslateLanguage() + "] Finally!", shown.getComment().getText());
        // its row offers the original and the language choice (it read "Like" and "Dislike")
        assertTrue(waitFor(() -> shows(page.boardView, activity.getString(R.string.comment_translate_see_original))
                && shows(page.boardView, activity.getString(R.string.comment_translate_language))));
    }

    /**
     * getToolbar is cast to BoardDetailToolbar to reach its binding; a toolbar of another type
     * would throw here.
     */
    private static ViewToolbarBoardDetailBinding toolbar(BoardDetailActivity activity) {
        return ((com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar) activity.getToolbar()).getBinding();
    }

    @Test
    public void aTipChosenFromThePostPageIsPaidFromTheCoins() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        ShopRoutes.setWallet(server, 120, 0);
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        BoardDetailActivity activity = open(1, 100, postNo);
        waitFor(() -> activity.getPost() != null);

        toolbar(activity).counterView.performClick(); // the toolbar's tip count, as its tip button
        // The popup chooses 100 of the 120 coins and hands its result back to this activity.
        tipInPopup(activity, () -> { });

        // 120 − 100 = 20 once the tip is paid.
        assertTrue(server.getRequests().toString(), waitFor(() -> ShopRoutes.coins(server) == 20));
        assertTrue(server.getRequests().contains("POST /posts/" + postNo + "/tipping?tippingCoin=100"));
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        // After paying, the page's post carries the reader's tip in its viewer data.
        assertTrue(waitFor(() -> page.getPost().getViewer() != null && page.getPost().getViewer().getTipping() != null));
    }

    @Test
    public void aNormalPostsToolbarOffersItsMenuWithReport() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        BoardDetailActivity activity = open(1, 100, postNo);
        waitFor(() -> activity.getPost() != null);
        // Runs the main looper's pending tasks so the toolbar is bound before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View more = toolbar(activity).shareButton; // the button the toolbar always shows
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The menu opens as a dialog; the test waits until it lists Report.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.board_menu_report)) != null));
    }

    /** The toolbar's post menu, opened, once it offers Bookmark. */
    private static View postMenu(BoardDetailActivity activity) throws InterruptedException {
        toolbar(activity).shareButton.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.board_menu_bookmark)) != null));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theMenusBookmarkSavesThePostInTheReadersBookmarks() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        BoardDetailActivity activity = open(1, 100, postNo);
        waitFor(() -> activity.getPost() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        LfgWriteActivityTest.find(postMenu(activity), activity.getString(R.string.board_menu_bookmark)).performClick();

        // The toast confirms the bookmark before the server is asked for it.
        assertTrue(waitFor(() -> activity.getString(R.string.detail_bookmark_done).equals(ShadowToast.getTextOfLatestToast())));
        // the bookmark list of the lounge (as the user's bookmarks screen asks for it) holds the post
        List<com.peldatia.android.api.service.bang.entity.board.Post> saved = BangApiCaller.getInstance().create(BoardService.class)
                .getBookmarkedPosts(1L, new HashMap<>()).execute().body().getItems();
        assertEquals(1, saved.size());
        // The single bookmark is the post just opened.
        assertEquals(postNo, saved.get(0).getPostNo());
    }

    /** The page's comment row showing the comment's text, laid out as on screen. */
    private static ItemBoardDetailCommentBinding commentRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding instanceof ItemBoardDetailCommentBinding) {
                return (ItemBoardDetailCommentBinding) binding;
            }
        }
        return null;
    }

    @Test
    public void aCommentRowOpensItsThreadAndItsMenuIcon() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        ItemBoardDetailCommentBinding row = commentRow(page.boardView);

        // A tap on the row opens the comment's thread.
        row.getRoot().performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentThreadActivity.class.getName(), thread.getComponent().getClassName());

        row.bookmarkIcon.performClick(); // the row's menu icon
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.board_menu_comment_copy)) != null));
    }

    @Test
    public void aCommentTheReaderLikedShowsLikedWithOneLikeWhenThePostIsOpenedAgain() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        BoardDetailActivity activity = openWithComment();
        commentRow(((PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment()).boardView).dateText.performClick(); // its like count
        // The like makes the page read the comment back; the test waits for that request before
        // opening the post again.
        assertTrue(waitFor(() -> server.getRequests().stream().anyMatch(r -> r.matches("GET .*/comments/\\d+"))));

        // A second screen from the same intent stands for opening the post again.
        ActivityController<BoardDetailActivity> again = Robolectric.buildActivity(BoardDetailActivity.class, activity.getIntent()).setup();
        PostDetailFragment page = (PostDetailFragment) again.get().pagerAdapter.getCurrentPrimaryFragment();
        assertTrue(waitFor(() -> commentRow(page.boardView) != null));
        android.widget.TextView like = commentRow(page.boardView).dateText;
        // it read 1 not liked: the server kept no reader's like, and a second tap counted it twice
        assertEquals("1", like.getText().toString());
        // The red up icon marks the comment as liked by this reader.
        assertEquals(R.drawable.ico_card_bot_up_red_v3, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        again.close();
    }

    @Test
    public void thePostMenuOffersBookmarkOnceAndSeeTranslationReadsTheTranslatedPost() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        BoardDetailActivity activity = open(1, 100, postNo);
        waitFor(() -> activity.getPost() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View menu = postMenu(activity);
        // The post is not bookmarked, so the menu offers no undo.
        assertEquals(null, LfgWriteActivityTest.find(menu, activity.getString(R.string.board_menu_undo_bookmark)));
        LfgWriteActivityTest.find(menu, activity.getString(R.string.board_menu_see_translation)).performClick();
        // The request carries the last translation language and the DETAIL post type.
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().contains("GET /translatePost/" + postNo
                + "?targetLang=" + LoungePreference.prefs().getLastTranslateLanguage() + "&postType=DETAIL")));
        // the page shows the post as translated (it showed the same text again)
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        String language = "[" + LoungePreference.prefs().getLastTranslateLanguage() + "] ";
        // Both the title and the text show with the language prefix.
        assertTrue(waitFor(() -> shows(page.boardView, language + "Patch notes") && shows(page.boardView, language + "The new season starts today.")));
    }

    @Test
    public void aCommentEditedInItsThreadIsShownEditedOnThePage() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();

        // the comment's thread, and there the comment's menu: Edit
        commentRow(page.boardView).getRoot().performClick();
        // Started for a result, which is handed back at the end so the page can update.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        CommentThreadActivity thread = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class, opened.intent).setup()).get();
        // Waits for the thread to load and lay out the comment row.
        assertTrue(waitFor(() -> commentRow(thread.binding.recyclerView) != null));
        commentRow(thread.binding.recyclerView).bookmarkIcon.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), thread.getString(R.string.board_menu_edit_post)) != null));
        LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), thread.getString(R.string.board_menu_edit_post)).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(thread).getNextStartedActivityForResult();
        CommentCreateActivity editor = AccountScreens.toClose(Robolectric.buildActivity(CommentCreateActivity.class, edit.intent).setup()).get();
        ((android.widget.EditText) editor.findViewById(R.id.edittext)).setText("Finally, edited");
        // Rebuilds the toolbar menu and runs the looper so the send action view exists before the
        // click.
        editor.invalidateOptionsMenu();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        editor.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        assertTrue(waitFor(editor::isFinishing));

        // back in the thread, then back on the page
        shadowOf(thread).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        thread.finish();
        shadowOf(activity).receiveResult(opened.intent, shadowOf(thread).getResultCode(), shadowOf(thread).getResultIntent());
        assertTrue(waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder
                && "Finally, edited".equals(((CommentBinder) row).getComment().getText()))));
    }

    @Test
    public void theStaffDeletesAnotherUsersPostWithAReasonFromItsPage() throws Exception {
        // signIn returns the account number, used as the notice writer's number.
        long mina = AccountScreens.signIn(server, "mina@example.com");
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.", mina, "mina");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2; // opened from a list
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        ActivityController<BoardDetailActivity> controller = Robolectric.buildActivity(BoardDetailActivity.class, intent(1, 100, postNo)).setup();
        BoardDetailActivity activity = controller.get();
        waitFor(() -> activity.getPost() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Delete opens the report screen for a reason instead of deleting at once.
        LfgWriteActivityTest.find(postMenu(activity), activity.getString(R.string.board_menu_delete_post)).performClick();

        // the reason on the report screen (request 129), confirmed
        ShadowActivity.IntentForResult reasons = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<ReportActivity> reportScreen = Robolectric.buildActivity(ReportActivity.class, reasons.intent).setup();
        ReportActivity report = reportScreen.get();
        // The reason list loads from the server before it can be tapped.
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(report.getWindow().getDecorView(), "Spam") != null));
        View spam = LfgWriteActivityTest.find(report.getWindow().getDecorView(), "Spam");
        // Climbs from the "Spam" label to the nearest ancestor with a click listener, the view
        // that takes the tap.
        while (!spam.hasOnClickListeners()) {
            spam = (View) spam.getParent();
        }
        spam.performClick();
        // Same toolbar step as in the comment editor: rebuild the menu, run the looper, then click
        // the send action.
        report.invalidateOptionsMenu();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        report.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(server.getRequests().toString(), waitFor(report::isFinishing));

        // the result (no data) goes to the post menu that started the screen, and the deleted post's
        // page closes; the page also handed it to the comments' handler, which read its extra: NullPointerException
        shadowOf(activity).receiveResult(reasons.intent, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        assertTrue(activity.isFinishing());
        // The server now marks the post as deleted.
        assertTrue(BangApiCaller.getInstance().create(BoardService.class).getPost(1, 100, postNo, "DETAIL").execute().body().isDeleted());
        // said once, by the report screen (the page said it again)
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.post_delete_complete)));
        // Exactly one toast in the whole test.
        assertEquals(1, ShadowToast.shownToastCount());
        reportScreen.close();
        controller.close();
    }

    @Test
    public void aStickerPickedInTheCommentBoxIsSentAndShownOnThePage() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        // A free sticker item; buying it puts it among the signed-in account's stickers.
        long sticker = ShopRoutes.addItem(server, "Star sticker", 0, "STICKER");
        BangApiCaller.getInstance().create(com.peldatia.android.api.service.bang.ItemService.class)
                .buyItem(new com.peldatia.android.api.service.bang.entity.item.ItemBuyParams(sticker)).execute();
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        ActivityController<BoardDetailActivity> controller = Robolectric.buildActivity(BoardDetailActivity.class, intent(1, 100, postNo)).setup();
        BoardDetailActivity activity = controller.get();
        waitFor(() -> activity.getPost() != null);
        RecyclerView picker = stickerPicker(activity);
        assertEquals(2, picker.getAdapter().getItemCount()); // the sticker, then the shop row
        // The first laid-out child is the bought sticker.
        picker.getChildAt(0).performClick();
        // contentsImageView is the comment box's send button, as the last test names it.
        activity.binding.commentCreateView.getBinding().contentsImageView.performClick();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        assertTrue(server.getRequests().toString(), waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder
                && ((CommentBinder) row).getComment().getSticker() != null && ((CommentBinder) row).getComment().getSticker().getStickerNo() == sticker)));
        controller.close();
    }

    /** Opens the sticker picker of the post's comment box and waits for it to list the user's stickers. */
    private static RecyclerView stickerPicker(BoardDetailActivity activity) throws InterruptedException {
        activity.binding.commentCreateView.getBinding().addButton.performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "STICKER");
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // More than one item means at least one sticker has arrived beside the shop row.
        waitFor(() -> picker.getAdapter().getItemCount() > 1); // the stickers, then the shop row
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 1080, 1920);
        return picker;
    }

    @Test
    public void aStickerSentWithACommentShowsItsPictureAtItsSizeInTheCommentRow() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long sticker = ShopRoutes.addItem(server, "Star sticker", 0, "STICKER");
        BangApiCaller.getInstance().create(com.peldatia.android.api.service.bang.ItemService.class)
                .buyItem(new com.peldatia.android.api.service.bang.entity.item.ItemBuyParams(sticker)).execute();
        BoardDetailActivity activity = open(1, 100, BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice"));
        waitFor(() -> activity.getPost() != null);
        stickerPicker(activity).getChildAt(0).performClick();
        activity.binding.commentCreateView.getBinding().contentsImageView.performClick();

        // the row binds the sticker (a sticker without a size threw on binding): the picture the server
        // serves, fitted at its size (square, 130dp high)
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            ItemBoardDetailCommentBinding row = commentRow(page.boardView);
            return row != null && row.profileImage.getVisibility() == View.VISIBLE
                    && row.profileImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        }));
        ItemBoardDetailCommentBinding row = commentRow(page.boardView);
        // The 130dp side converted to pixels for this screen's density.
        int side = com.peldatia.android.moot.util.ScreenUtil.getInstance().dpToPx(130);
        assertEquals(side, row.profileImage.getLayoutParams().height);
        assertEquals(side, row.profileImage.getLayoutParams().width);
        // The picture was fetched from the server's item path for this sticker.
        assertTrue(server.getRequests().contains("GET /items/" + sticker + ".png"));
    }

    @Test
    public void theStickerPickerOffersAReaderOnlyTheStickersTheyBought() throws Exception {
        com.peldatia.android.api.service.bang.ItemService items = BangApiCaller.getInstance().create(com.peldatia.android.api.service.bang.ItemService.class);
        AccountScreens.signIn(server, "mina@example.com");
        // The first account buys a sticker, then a second account signs in and buys another; the
        // page is opened as the second account.
        items.buyItem(new com.peldatia.android.api.service.bang.entity.item.ItemBuyParams(ShopRoutes.addItem(server, "Star sticker", 0, "STICKER"))).execute();
        AccountScreens.signIn(server, "ravi@example.com");
        long moon = ShopRoutes.addItem(server, "Moon sticker", 0, "STICKER");
        items.buyItem(new com.peldatia.android.api.service.bang.entity.item.ItemBuyParams(moon)).execute();
        BoardDetailActivity activity = open(1, 100, BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice"));
        waitFor(() -> activity.getPost() != null);

        // ravi's own sticker and the shop row; mina's sticker is not offered to him
        RecyclerView picker = stickerPicker(activity);
        assertEquals(2, picker.getAdapter().getItemCount());
        // The first item is the second account's sticker.
        assertEquals(moon, ((com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog.StickerAdapter) picker.getAdapter()).getItem(0).getStickerNo());
    }

    @Test
    public void aTradingPostWrittenAsSellShowsSellAndItsCopyLinkButtonCopiesThePostsLink() throws Exception {
        AccountScreens.signIn(server, "trader@example.com");
        // The trading content is built from JSON, with the trading type set to TradeType.SELL's
        // code.
        Post sell = GsonSingleton.getGson().fromJson("{\"contents\":[{\"contentType\":\"TRADING\",\"content\":{\"tradingFormCode\":1,"
                + "\"tradingFormTitle\":\"Items\",\"tradingType\":" + TradeWriteActivity.TradeType.SELL.getCode()
                + ",\"goodsNo\":101,\"goodsName\":\"Sword\",\"gameId\":\"Trader7\",\"propertyList\":[]}}]}", Post.class);
        PostDetailFragment page = pageOfPostWith("Items #Sell #Sword", sell.getContents().get(0));
        // Waits for the trading row to be laid out and show the goods name.
        assertTrue(server.getRequests().toString(), waitFor(() -> tradingRow(page) != null && shows(tradingRow(page), "Sword")));
        View row = tradingRow(page);
        // the badge reads as the writer wrote it: Sell (it showed Buy)
        assertEquals(View.VISIBLE, LfgWriteActivityTest.find(row, page.getString(R.string.trading_create_trading_type_sell)).getVisibility());
        // The Buy label is in the row but not shown.
        assertFalse(LfgWriteActivityTest.find(row, page.getString(R.string.trading_create_trading_type_buy)).isShown());

        // the button names what it does, and copies the post's link (its tap did nothing)
        LfgWriteActivityTest.tap(row, page.getString(R.string.board_menu_share_copy));
        ClipboardManager clipboard = (ClipboardManager) page.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the post's share URL.
        assertEquals(page.getPost().getShareUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The share URL ends with the post's own number.
        assertTrue(page.getPost().getShareUrl().endsWith("/posts/" + page.getPost().getPostNo()));
        assertEquals(page.getString(R.string.board_menu_share_copy_success), ShadowToast.getTextOfLatestToast());
    }

    /** The page's shown trading row, or null. */
    private static View tradingRow(PostDetailFragment page) {
        for (int i = 0; i < page.boardView.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(page.boardView.getChildAt(i)) instanceof BoardDetailTradingBinding) {
                return page.boardView.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aPostSharedFromItsMenuOpensTheShareSheetWithoutAnError() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        BoardDetailActivity activity = open(1, 100, postNo);
        waitFor(() -> activity.getPost() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        LfgWriteActivityTest.find(postMenu(activity), activity.getString(R.string.board_menu_share_post)).performClick();
        // Share opens the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        // the share's level point is taken (its request went unanswered, and the page showed the error)
        assertTrue(waitFor(() -> server.getRequests().contains("POST /levelPoint?levelPointType=SHARE")));
        // Counts polls so the wait ends after about 20 rounds when no toast comes, which is the
        // expected case.
        int[] rounds = {0};
        waitFor(() -> ShadowToast.getLatestToast() != null || ++rounds[0] > 20); // its answer, a while
        // No toast means no error was shown for the share.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedPollShowsEachOptionsPlaceByVotes() throws Exception {
        AccountScreens.signIn(server, "voter@example.com");
        Post.Content.Poll poll = new Post.Content.Poll();
        poll.setTitle("Best class?");
        List<Post.Content.Poll.Subject> subjects = new ArrayList<>();
        for (String name : new String[]{"Mage", "Rogue", "Healer"}) {
            subjects.add(new Post.Content.Poll.Subject());
            subjects.get(subjects.size() - 1).setSubject(name);
        }
        poll.setSubjects(subjects);
        Post written = new Post(1, 100);
        written.setTitle("Vote please");
        written.addContent(new Post.PollContent(poll));
        long postNo = BangApiCaller.getInstance().create(PostService.class).createPost(1, 100, written).execute().body().getPostKey().getPostNo();
        BoardService boards = BangApiCaller.getInstance().create(BoardService.class);
        // One vote for subject 2 (Rogue) in poll 1, then the poll is closed, so the page shows
        // closed rows.
        boards.postVote(1, 100, postNo, 1, 2).execute();
        boards.voteClose(1, 100, postNo, 1).execute();

        PostDetailFragment page = (PostDetailFragment) open(1, 100, postNo).pagerAdapter.getCurrentPrimaryFragment();
        // Three closed-option rows in subject order: Mage, Rogue, Healer.
        waitFor(() -> pollRow(page) != null && pollRow(page).attachContainer.getChildCount() == 3);
        ItemBoardDetailVoteSubjectCloseBinding mage = DataBindingUtil.getBinding(pollRow(page).attachContainer.getChildAt(0));
        ItemBoardDetailVoteSubjectCloseBinding rogue = DataBindingUtil.getBinding(pollRow(page).attachContainer.getChildAt(1));
        assertTrue(shows(mage.getRoot(), "Mage"));
        assertEquals(View.VISIBLE, rogue.rankImage.getVisibility()); // the reader's own choice, first with one vote
        // Mage has no votes, so it is in place 2 behind Rogue's one vote.
        assertEquals("2", mage.voteCountLabel.getText().toString());
    }

    @Test
    public void theStaffPinsAnotherUsersCommentFromItsMenu() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        AccountScreens.signIn(server, "carol@example.com");
        Comment comment = new Comment(1, 100, postNo);
        comment.setText("Count me in!");
        CommentService comments = BangApiCaller.getInstance().create(CommentService.class);
        // The comment is written by another account, so the pin acts on someone else's comment.
        long commentNo = comments.postComment(1, 100, postNo, comment.escapeHtml()).execute().body().getCommentNo();
        long mina = AccountScreens.signIn(server, "mina@example.com");
        // The notice is written under the signed-in account's number.
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.", mina, "mina");
        BoardDetailActivity activity = open(1, 100, postNo);
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> commentRow(page.boardView) != null);

        // the staff's comment menu offered no Pin comment (the lounge gave its staff no NOTICE_WRITE)
        commentRow(page.boardView).bookmarkIcon.performClick();
        String pin = activity.getString(R.string.board_menu_pin_comment);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.board_menu_comment_copy)) != null));
        assertNotNull(LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pin));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), pin);
        assertTrue(server.getRequests().toString(), waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast()))); // the pin's answer
        assertTrue(server.getRequests().contains("PUT /posts/" + postNo + "/comments/" + commentNo + "/pin"));
        // The server now reports the comment as pinned.
        assertTrue(comments.getComment(1, 100, postNo, commentNo).execute().body().isPinned());
    }

    @Test
    public void aCommentItsAuthorDeletesFromItsMenuIsAskedAboutAsNoPost() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> commentRow(page.boardView) != null);

        commentRow(page.boardView).bookmarkIcon.performClick();
        // The comment menu uses the same Delete string as the post menu.
        String delete = activity.getString(R.string.board_menu_delete_post);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete) != null));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete);
        // the confirmation asked "Delete this post?" of a comment
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        // The confirmation must not say "post".
        assertFalse(shows(confirm.getWindow().getDecorView(), "post"));
        confirm.getPositiveButton().performClick();
        // The deleted comment's row stays in place with the deleted text.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(page.boardView, "This comment was deleted.")));
    }

    @Test
    public void aReplySentFromTheCommentBoxAfterReplyShowsItsReplyBar() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> commentRow(page.boardView) != null);

        // Reply sets the box to answer this comment.
        commentRow(page.boardView).replyText.performClick();
        activity.binding.commentCreateView.getBinding().editText.setText("Me too");
        activity.binding.commentCreateView.getBinding().contentsImageView.performClick();
        assertTrue(waitFor(() -> shows(page.boardView, "Me too")));
        commentRow(page.boardView); // laid out
        ItemBoardDetailCommentBinding reply = null;
        // Keeps the last comment row showing "Me too", the reply.
        for (int i = 0; i < page.boardView.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(page.boardView.getChildAt(i)) instanceof ItemBoardDetailCommentBinding && shows(page.boardView.getChildAt(i), "Me too")) {
                reply = DataBindingUtil.getBinding(page.boardView.getChildAt(i));
            }
        }
        // the reply showed as a plain row: the stand-in numbered its depth 1, a top comment's
        assertEquals(View.VISIBLE, reply.footerDivider.getVisibility());
        // The top comment, the first row, hides its footer divider, while the reply row shows it.
        assertEquals(View.GONE, commentRow(page.boardView).footerDivider.getVisibility());
    }

    @Test
    public void aTapOnAReplyOpensItsThreadWithTheCommentItAnswers() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        // Same reply setup as the previous test.
        commentRow(page.boardView).replyText.performClick();
        activity.binding.commentCreateView.getBinding().editText.setText("Me too");
        activity.binding.commentCreateView.getBinding().contentsImageView.performClick();
        assertTrue(waitFor(() -> shows(page.boardView, "Me too")));
        commentRow(page.boardView); // laid out
        for (int i = 0; i < page.boardView.getChildCount(); i++) { // a tap on the reply's row
            if (DataBindingUtil.getBinding(page.boardView.getChildAt(i)) instanceof ItemBoardDetailCommentBinding && shows(page.boardView.getChildAt(i), "Me too")) {
                page.boardView.getChildAt(i).performClick();
            }
        }
        CommentThreadActivity thread = AccountScreens.toClose(Robolectric.buildActivity(CommentThreadActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup()).get();
        // the thread showed the reply alone, without the comment it answers
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(thread.binding.recyclerView, "Me too") && shows(thread.binding.recyclerView, "Finally!")));
    }

    @Test
    public void thePostsAuthorThanksALikerFromTheReactionsScreen() throws Exception {
        AccountScreens.signIn(server, "alice@example.com");
        Post written = new Post(1, 100);
        written.setTitle("Patch notes");
        written.addContent(new Post.TextContent(new Post.Content.Text("The new season starts today.")));
        // The post is written while its author is signed in, so the author can thank the liker
        // later.
        long postNo = BangApiCaller.getInstance().create(PostService.class).createPost(1, 100, written).execute().body().getPostKey().getPostNo();
        AccountScreens.signIn(server, "mina@example.com");
        // Gives the liking account the display name the reactions row shows.
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, postNo).execute();
        // Signs the author back in, so the reactions screen is seen by the post's author.
        QnaScreens.signInAgain(server, "alice@example.com");

        // the author's Thanks on Mina's row had no word, and the stand-in no route for it
        View thanks = thanksOnMinasRow(openReactions(postNo));
        assertTrue(thanks.isEnabled());
        thanks.performClick();
        // The button is disabled once the thanks is sent.
        assertTrue(server.getRequests().toString(), waitFor(() -> !thanks.isEnabled()));
        // opened again, her row shows her thanked
        assertFalse(thanksOnMinasRow(openReactions(postNo)).isEnabled());
    }

    @Test
    public void thePostMenuOffersNoFollowForAnAuthorTheReaderFollows() throws Exception {
        long mina = AccountScreens.signIn(server, "mina@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        // The reader follows account 7, the post's author.
        LoungeRoutes.follow(server, mina, 7);
        BoardDetailActivity activity = open(1, 100, postNo);
        waitFor(() -> activity.getPost() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // the stand-in read the post's author back as not followed: the menu offered to follow her again
        View menu = postMenu(activity);
        // Send message is offered, but Follow is not, since the author is already followed.
        assertNotNull(LfgWriteActivityTest.find(menu, activity.getString(R.string.board_menu_send_message)));
        assertNull(LfgWriteActivityTest.find(menu, activity.getString(R.string.board_menu_follow)));
    }

    /** The shown Thanks button on Mina's row of the reactions screen's upvotes. */
    private static View thanksOnMinasRow(ReactionDetailActivity reactions) throws InterruptedException {
        View list = ((ReactionListFragment) reactions.tabFragments.get(0)).getView();
        String word = reactions.getString(R.string.reaction_thanks);
        assertTrue(waitFor(() -> shows(list, "Mina") && LfgWriteActivityTest.find(list, word) != null));
        View thanks = LfgWriteActivityTest.find(list, word);
        assertEquals(View.VISIBLE, thanks.getVisibility());
        return thanks;
    }

    @Test
    public void aFingerOnACommentsWordsOpensItsThread() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        BoardDetailActivity activity = openWithComment();
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> commentRow(page.boardView) != null);

        // a finger down and up on the comment's words, "Finally!" (the words took the touch and nothing opened)
        fingerOn(commentRow(page.boardView).downVoteButton);

        Intent thread = shadowOf(activity).getNextStartedActivity();
        // The touch on the words opens the comment's thread.
        assertEquals(CommentThreadActivity.class.getName(), thread.getComponent().getClassName());
    }

    @Test
    public void aTurnedReactionsScreenHoldsOneUpvoteListAndOneTippingList() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactionDetailActivity.class);
        // The screen gets the post in its DETAIL form as the "post_obj" extra.
        intent.putExtra("post_obj", BangApiCaller.getInstance().create(BoardService.class).getPost(1, 100, postNo, "DETAIL").execute().body());
        ActivityController<ReactionDetailActivity> screen = AccountScreens.toClose(Robolectric.buildActivity(ReactionDetailActivity.class, intent).setup());

        // the lists brought back stayed in the pager beside the two made anew
        screen.recreate();
        // After recreate exactly two list fragments exist, one per tab.
        assertEquals(2, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ReactionListFragment).count());
    }

    @Test
    public void aTurnedPostScreenHoldsOnePageOfThePost() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        ActivityController<BoardDetailActivity> screen = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class, intent(1, 100, postNo)).setup());
        waitFor(() -> screen.get().getPost() != null);

        // the page brought back stayed in the pager beside the one made anew, both loading the post
        screen.recreate();
        waitFor(() -> screen.get().getPost() != null);
        assertEquals("Patch notes", screen.get().getPost().getTitle());
        // After recreate exactly one page fragment holds the post.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PostDetailFragment).count());
    }

    @Test
    public void aPostItsAuthorEditsAfterLeavingItsPageAndComingBackIsShownEdited() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        ActivityController<BoardDetailActivity> screen = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class, intent(1, 100, postNo)).setup());
        waitFor(() -> screen.get().getPost() != null);

        // the page is left and come back to; then the post's edit is done, and the writer tells it
        screen.pause().stop().restart().start().resume();
        Post edited = BangApiCaller.getInstance().create(BoardService.class).getPost(1, 100, postNo, "DETAIL").execute().body();
        edited.setTitle("Patch notes, fixed");
        // The edit is saved on the server before the page is told about it.
        BangApiCaller.getInstance().create(PostService.class).updatePost(1, 100, postNo, edited).execute();
        // The local broadcast the post writer sends when done, carrying the edited post and the
        // edit flag.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(screen.get()).sendBroadcast(
                new Intent("com.nhn.android.band.posting.COMPLETED").putExtra("post_obj", edited).putExtra("write_mode_edit", true));

        // The page shows the new title from the broadcast.
        assertTrue(server.getRequests().toString(), waitFor(() -> "Patch notes, fixed".equals(screen.get().getPost().getTitle())));
    }

    @Test
    public void aPostDeletedBeforeItsPageOpensClosesItNamingThePostSoTheListDropsIt() throws Exception {
        long alice = AccountScreens.signIn(server, "alice@example.com");
        long postNo = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", alice, "alice");
        // The post is deleted before its page is opened.
        BangApiCaller.getInstance().create(BoardService.class).deletePost(1, 100, postNo).execute();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2; // opened from a list
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        BoardDetailActivity activity = open(1, 100, postNo);

        // the list's row (request 1203) is dropped only for the post the result names
        assertTrue(server.getRequests().toString(), waitFor(activity::isFinishing));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.board_post_deleted)));
        // The page finishes with result code 1000.
        assertEquals(1000, shadowOf(activity).getResultCode());
        // The result names the deleted post and its lounge.
        assertEquals(postNo, shadowOf(activity).getResultIntent().getLongExtra("post_no", 0));
        assertEquals(1, shadowOf(activity).getResultIntent().getLongExtra("lounge_no", 0));
    }
    @Test
    public void aPostWithMoreThanAPageOfCommentsShowsThemAllAtItsEnd() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        CommentService service = BangApiCaller.getInstance().create(CommentService.class);
        // 25 comments, more than the first page of 20 the page loads.
        for (int i = 1; i <= 25; i++) {
            Comment comment = new Comment(1, 100, postNo);
            comment.setText("Comment " + i);
            service.postComment(1, 100, postNo, comment.escapeHtml()).execute();
        }
        PostDetailFragment page = (PostDetailFragment) open(1, 100, postNo).pagerAdapter.getCurrentPrimaryFragment();

        // it stopped at the first 20 comments: nothing at their end asked for the next page
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // Scrolls to the last row on each poll, so reaching the end asks for the next page.
            page.boardView.scrollToPosition(page.boardView.getAdapter().getItemCount() - 1);
            return rows(page).stream().filter(row -> row instanceof CommentBinder).count() == 25;
        }));
        // Once all comments are loaded, no CardBinder row remains among the rows.
        assertTrue(rows(page).stream().noneMatch(row -> row instanceof com.peldatia.android.moot.feature.board.binders.common.CardBinder));
    }
    @Test
    public void aPostLikedByMoreThanAPageListsEachLikerOnceOnItsReactionsScreen() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        // 25 accounts each sign in and like once, so there are 25 distinct likers.
        for (int i = 1; i <= 25; i++) {
            AccountScreens.signIn(server, "liker" + i + "@example.com");
            BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, postNo).execute();
        }
        ReactionListFragment upvotes = (ReactionListFragment) openReactions(postNo).tabFragments.get(0);
        java.util.function.Supplier<List<String>> likers = () -> rows(upvotes).stream().filter(row -> row instanceof UpvoteItem)
                .map(row -> ((UpvoteItem) row).getProfile().getUserName()).collect(java.util.stream.Collectors.toList());

        // it stopped at the first 20 likers: the list had no row for its spinner, so nothing asked for more
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // Scrolls to the end on each poll to load the next page of likers.
            upvotes.binding.recyclerView.scrollToPosition(upvotes.binding.recyclerView.getAdapter().getItemCount() - 1);
            return likers.get().size() >= 25;
        }));
        // 25 distinct names: no liker is listed twice.
        assertEquals(25, new java.util.HashSet<>(likers.get()).size());
        // Exactly 25 items, so nothing but the likers is left in the list.
        assertEquals(25, upvotes.binding.recyclerView.getAdapter().getItemCount());
    }

    /** The tipping tab's tip, chosen in the popup (tipInPopup). */
    private static void tipOnReactions(ReactionDetailActivity reactions, Runnable whenSent) throws Exception {
        ((ReactionListFragment) reactions.tabFragments.get(1)).presenter.onTipClick(null, null);
        tipInPopup(reactions, whenSent);
    }

    /** The tipping popup the screen started: 100 of the 120 coins chosen; whenSent runs before its result reaches the screen. */
    private static void tipInPopup(Activity screen, Runnable whenSent) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(3077, started.requestCode);
        CoinTippingPopupDialog popup = AccountScreens.toClose(Robolectric.buildActivity(CoinTippingPopupDialog.class, started.intent).setup()).get();
        CoinTippingPopupBinding binding = DataBindingUtil.getBinding(((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> "120".contentEquals(binding.tipMessageText.getText()));
        binding.messageInput.setText("100");
        binding.buttonContainer.performClick();
        // Sending finishes the popup.
        assertTrue(popup.isFinishing());
        whenSent.run();
        shadowOf(screen).receiveResult(started.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
    }

    @Test
    public void aTipOverTheCoinsLeftIsRefusedWithTheServersMessageOnTheReactionsScreen() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        ShopRoutes.setWallet(server, 120, 0);
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        ReactionDetailActivity reactions = openReactions(postNo);

        // the coins were spent elsewhere while the popup was open
        tipOnReactions(reactions, () -> ShopRoutes.setWallet(server, 50, 0));

        // the refusal's code was one the app does not know, and nothing was shown
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && LfgWriteActivityTest.find(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You don't have enough coins.") != null));
        // The refused tip leaves the 50 coins untouched.
        assertEquals(50L, ShopRoutes.coins(server));
    }

    @Test
    public void aPhotoPickerClosedWithNothingPickedAfterAStickerLeavesNothingToSend() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long sticker = ShopRoutes.addItem(server, "Star sticker", 0, "STICKER");
        BangApiCaller.getInstance().create(com.peldatia.android.api.service.bang.ItemService.class)
                .buyItem(new com.peldatia.android.api.service.bang.entity.item.ItemBuyParams(sticker)).execute();
        BoardDetailActivity activity = open(1, 100, BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice"));
        waitFor(() -> activity.getPost() != null);
        stickerPicker(activity).getChildAt(0).performClick();
        View send = activity.binding.commentCreateView.getBinding().contentsImageView;
        // With a sticker picked, the send button is enabled.
        assertTrue(send.isEnabled());

        // Hands the page a photo picker result with an empty list, as when the picker closes with
        // nothing picked.
        activity.onActivityResult(3023, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_selected_list", new java.util.ArrayList<>()));
        // the sticker is gone and the box is empty: the send button stayed enabled
        assertFalse(send.isEnabled());
    }
}
