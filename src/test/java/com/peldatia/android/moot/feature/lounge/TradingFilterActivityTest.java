/*
 * Robolectric tests of TradingFilterActivity opened the way the trading board opens it, against a
 * local API server started and stopped around each test. Each test finds lounge 1's trading board
 * and calls start from a bare Activity. It then picks a trading form in the dialog that appears,
 * which starts the filter screen, and waits for the filters that the server's form supplies. The
 * pick helper clicks dialog choices by their text, and tradingPost writes posts so that a chosen
 * filter can be checked against the list the server returns.
 */
package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.binding.AbstractTradingFilterItemBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.entity.board.create.TradingRequestModel;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** The trading filter opened as the trading board opens it: the form picked first, its filters from the server's form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradingFilterActivityTest {
    /**
     * Made anew for each test; the helpers below reach it through BangApiCaller.
     */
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
    public void filtersByAPropertyOfTheServersForm() throws Exception {
        Board trading = null;
        // Keeps the last board of type TRADING_POSTS among lounge 1's boards.
        for (Board board : BangApiCaller.getInstance().create(LoungeService.class).getBoards(1L, "LOUNGE").execute().body()) {
            trading = board.getBoardType() == Board.Type.TRADING_POSTS ? board : trading;
        }
        long boardNo = trading.getBoardNo();
        // Three Sell posts as (form, grade): (1,1), (1,3), (2,3). Only the middle one has both
        // form 1 and grade 3.
        tradingPost(boardNo, 1, 1);
        long wanted = tradingPost(boardNo, 1, 3);
        tradingPost(boardNo, 2, 3);
        // A bare Activity acts as the lounge screen, so the filter's start intent can be captured
        // from it.
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();

        TradingFilterActivity.start(lounge, 1L, trading, 0, null);
        // start first shows the form choice, and the filter screen is started only after a form is
        // picked.
        pick("Items");
        Intent started = shadowOf(lounge).getNextStartedActivity();
        assertNotNull("the filter was not started", started);
        ActivityController<TradingFilterActivity> filterScreen = Robolectric.buildActivity(TradingFilterActivity.class, started).setup();
        TradingFilterActivity filter = filterScreen.get();
        // Filter rows appear only after the form loads from the server.
        AccountScreens.waitFor(() -> filter.binding.contentArea.getChildCount() > 0);
        // The first row holds the form's Grade property.
        AbstractTradingFilterItemBinding grade = DataBindingUtil.getBinding(filter.binding.contentArea.getChildAt(0));
        assertEquals("Grade", grade.title.getText().toString());
        grade.label.performClick();
        pick("Epic");
        filter.binding.resultButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        TradingFilterParam chosen = shadowOf(filter).getResultIntent().getParcelableExtra("trading_filter_param");
        // Items is form code 1, and Epic is stored as count 3, the same grade code as the wanted
        // post.
        assertEquals(1, chosen.getTradingFormCode());
        assertEquals("grade", chosen.getFilterProperties().get(0).key);
        assertEquals(3, chosen.getFilterProperties().get(0).getCount());
        // the trading list asks with the filter (and Sell) as LoungeBoardPresenter sends it, and gets only what it matches
        chosen.setTradingType(TradeWriteActivity.TradeType.SELL.getCode());
        // The query map is sent to the trading list, which returns only the form-1, grade-3 post.
        List<Post> listed = BangApiCaller.getInstance().create(BoardService.class)
                .getTradingPosts(1L, boardNo, chosen.toQueryMap()).execute().body().getItems();
        assertEquals(1, listed.size());
        assertEquals(wanted, listed.get(0).getPostNo());
        filterScreen.close();
    }

    @Test
    public void aFormOpenedAgainShowsItsFiltersAgain() throws Exception {
        Board trading = null;
        for (Board board : BangApiCaller.getInstance().create(LoungeService.class).getBoards(1L, "LOUNGE").execute().body()) {
            trading = board.getBoardType() == Board.Type.TRADING_POSTS ? board : trading;
        }
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the same form twice, and the second open must show its filters and hide the
        // spinner as the first did.
        for (int open = 0; open < 2; open++) {
            TradingFilterActivity.start(lounge, 1L, trading, 0, null);
            pick("Accounts");
            // The filter screen is opened from the intent start left on the lounge and is closed
            // after the test.
            TradingFilterActivity filter = AccountScreens.toClose(Robolectric.buildActivity(TradingFilterActivity.class, shadowOf(lounge).getNextStartedActivity()).setup()).get();
            // the second load answered the same form: the client dropped it as "same as preloaded" and showed no filters
            assertTrue("no filters on opening " + (open + 1), LoungeScreens.waitFor(() -> filter.binding.contentArea.getChildCount() > 0));
            assertEquals("the spinner ends with the load", View.GONE, filter.binding.loadingView.getVisibility());
            // Finishing before the next round means each open starts a new filter screen.
            filter.finish();
        }
    }

    @Test
    public void aFormSwitchedToSendsOnlyItsOwnFilters() throws Exception {
        Board trading = null;
        for (Board board : BangApiCaller.getInstance().create(LoungeService.class).getBoards(1L, "LOUNGE").execute().body()) {
            trading = board.getBoardType() == Board.Type.TRADING_POSTS ? board : trading;
        }
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();
        TradingFilterActivity.start(lounge, 1L, trading, 0, null);
        pick("Items");
        TradingFilterActivity filter = AccountScreens.toClose(Robolectric.buildActivity(TradingFilterActivity.class, shadowOf(lounge).getNextStartedActivity()).setup()).get();
        AccountScreens.waitFor(() -> filter.binding.contentArea.getChildCount() > 0);
        // The Items form's first row is kept so the wait below can tell when the Accounts rows
        // have replaced it.
        View itemsGrade = filter.binding.contentArea.getChildAt(0);
        // Clicking the form's value shows the form choice again, this time to switch forms.
        filter.binding.firstValueView.performClick();
        pick("Accounts");
        AccountScreens.waitFor(() -> filter.binding.contentArea.getChildAt(0) != itemsGrade);
        AbstractTradingFilterItemBinding grade = DataBindingUtil.getBinding(filter.binding.contentArea.getChildAt(0));
        grade.label.performClick();
        pick("Epic");
        filter.binding.resultButton.performClick();

        TradingFilterParam chosen = shadowOf(filter).getResultIntent().getParcelableExtra("trading_filter_param");
        // Accounts is form code 2, and only its own Grade is sent.
        assertEquals(2, chosen.getTradingFormCode());
        assertEquals(1, chosen.getFilterProperties().size()); // was 2: the Items form's Grade came along
    }

    /** Writes a Sell post of the form's first goods with the grade's option code, as TradeWriteActivity sends it; returns its number. */
    private static long tradingPost(long boardNo, int formCode, int grade) throws Exception {
        // Each post is written on lounge 1's given board.
        Post post = new Post(1L, boardNo);
        post.setTitle("Trade");
        // The goods code is formCode*100+1, so form 1 gives 101 and form 2 gives 201. The grade
        // goes under the "grade" property key.
        post.setContents(Collections.singletonList(new Post.TradingContent(new TradingRequestModel(formCode, formCode * 100 + 1,
                "Trader7", TradeWriteActivity.TradeType.SELL.getCode(), Collections.singletonMap("grade", grade)))));
        // The number comes from the created post's key in the response body.
        return BangApiCaller.getInstance().create(PostService.class).createPost(1L, boardNo, post).execute().body().getPostKey().getPostNo();
    }

    /** Picks the choice from the list dialog shown last. */
    private static void pick(String choice) {
        // Running the main looper lets the dialog opened by the last click appear before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the view with the choice's text in the dialog's decor view and clicks it.
        LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice).performClick();
        // A second idle runs what the click set off, such as starting the filter or reloading the
        // form.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
