package com.peldatia.android.moot.feature.boarddetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.f.StorageFactory;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;
import com.peldatia.android.moot.helper.ApiClientFactory;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Reading a post (job 15), opened the way a board list or a moot:// link opens it (lounge_no,
 * board_no, post_no): the page shows the post's title, text, author and comments from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardDetailActivityTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStandInServer.start(0);
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        StorageFactory.init(RuntimeEnvironment.getApplication());
        ImageUrlResizer.init(RuntimeEnvironment.getApplication());
        ImageLoader.init(RuntimeEnvironment.getApplication(), new ImageUrlResizer());
        VideoLoader.init(RuntimeEnvironment.getApplication(), new BandVideoServiceAdapter());
        BangApiCaller.init(ApiClientFactory.createApiClient(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BoardDetailActivity open(long loungeNo, long boardNo, long postNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", loungeNo);
        intent.putExtra("board_no", boardNo);
        intent.putExtra("post_no", postNo);
        intent.putExtra("from_where", 4);
        return Robolectric.buildActivity(BoardDetailActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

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
        assertTrue(comments.postComment(1, 100, postNo, comment.escapeHtml()).execute().isSuccessful());

        BoardDetailActivity activity = open(1, 100, postNo);
        waitFor(() -> activity.getPost() != null);
        assertNotNull(activity.getPost());
        assertEquals("Patch notes", activity.getPost().getTitle());
        assertEquals("alice", activity.getPost().getAuthor().getUserName());

        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder));
        List<Object> rows = rows(page);
        assertTrue(rows.stream().anyMatch(row -> row instanceof TextBinder
                && "The new season starts today.".contentEquals(((TextBinder) row).getText())));
        assertTrue(rows.stream().anyMatch(row -> row instanceof CommentBinder
                && "Finally!".equals(((CommentBinder) row).getComment().getText())));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("GET /lounges/1/boards/100/posts/" + postNo)));
    }

    @Test
    public void aCommentWrittenInTheCommentBoxIsAddedToThePage() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        BoardDetailActivity activity = open(1, 100, postNo);
        PostDetailFragment page = (PostDetailFragment) activity.pagerAdapter.getCurrentPrimaryFragment();
        waitFor(() -> activity.getPost() != null);
        assertTrue(rows(page).stream().noneMatch(row -> row instanceof CommentBinder));

        Comment comment = new Comment(1, 100, postNo);
        comment.setText("First!");
        CommentResult posted = BangApiCaller.getInstance().create(CommentService.class)
                .postComment(1, 100, postNo, comment.escapeHtml()).execute().body();
        activity.onCommentPosted(posted, false);
        waitFor(() -> rows(page).stream().anyMatch(row -> row instanceof CommentBinder));

        assertTrue(rows(page).stream().anyMatch(row -> row instanceof CommentBinder
                && "First!".equals(((CommentBinder) row).getComment().getText())));
    }
}
