/*
 * Tests SearchActivity's post search in lounge 1 against a local API server that setUp seeds with
 * three posts, two in lounge 1 and one in lounge 2. Each test opens the screen through open, which
 * passes the lounge number and an optional first query as extras; later queries are typed into the
 * edit text and fired with the search action. Results are read by collecting SearchPostBinder
 * titles from the screen's board, and recent keywords from its latestKeywords field. The keyword
 * tests tear one screen down and open another to check what the next visit reads back.
 */
package com.peldatia.android.moot.feature.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.board.binders.common.SearchPostBinder;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search: a lounge's post search, its query from the intent or the search key, finds the
 * posts the stand-in server holds; the recent keywords move a repeated one to the front and are
 * kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // The third post mentions raid but is added with lounge 2, so its absence from lounge 1
        // results shows the search stays inside the lounge.
        BoardRoutes.addPost(server, 1, 100, "Best raid builds", "Tank and healer", 7, "alice");
        BoardRoutes.addPost(server, 1, 100, "Patch notes", "The raid boss got harder", 8, "bob");
        BoardRoutes.addPost(server, 2, 200, "Raid in another lounge", "not here", 9, "carol");
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    private static List<String> titles(SearchActivity search) {
        List<String> titles = new ArrayList<>();
        // Walks every content item on the board and keeps only SearchPostBinder entries, so other
        // rows are skipped and the list is empty until results arrive.
        for (Object item : search.board.getItemRange(0, search.board.getContentCount())) {
            if (item instanceof SearchPostBinder) {
                titles.add(((SearchPostBinder) item).getTitle());
            }
        }
        return titles;
    }

    /**
     * A null query opens the screen without a first search, as the next-visit checks do.
     */
    private static ActivityController<SearchActivity> open(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("band_search_query", query);
        return AccountScreens.toClose(Robolectric.buildActivity(SearchActivity.class, intent).setup());
    }

    @Test
    public void aQueryShowsTheLoungesMatchingPosts() throws Exception {
        SearchActivity search = open("raid").get();

        waitFor(() -> titles(search).size() == 2);
        // "Patch notes" matches only through its body text, so a query covers bodies as well as
        // titles; the later-added post is expected first.
        assertEquals(Arrays.asList("Patch notes", "Best raid builds"), titles(search));
        assertEquals(View.VISIBLE, search.binding.recyclerView.getVisibility());
        // With results showing, the recent keyword list is hidden.
        assertEquals(View.GONE, search.binding.latestKeywordList.getVisibility());
    }

    @Test
    public void aBarInAFoundPostsTextStaysInItsPreview() throws Exception {
        // The body holds a literal bar between words, checked to survive unchanged into the
        // result's preview.
        BoardRoutes.addPost(server, 1, 100, "Raid roles", "Tank | healer", 10, "dana");
        SearchActivity search = open("roles").get();

        waitFor(() -> titles(search).size() == 1);
        SearchPostBinder found = (SearchPostBinder) search.board.getItemRange(0, search.board.getContentCount()).stream()
                .filter(item -> item instanceof SearchPostBinder).findFirst().get();
        // getBody gives a CharSequence, so toString compares its plain text.
        assertEquals("Tank | healer", found.getBody().toString());
    }

    /**
     * Returns the first long-clickable view in depth-first order, checking the view itself before
     * its children, or null.
     */
    private static View longClickable(View view) {
        if (view.isLongClickable()) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = longClickable(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPostDeletedFromItsMenuLeavesTheResults() throws Exception {
        long mina = AccountScreens.signIn(server, "mina@example.com");
        // The post is authored under the signed-in user's number, which is the post this test
        // deletes from its menu.
        BoardRoutes.addPost(server, 1, 100, "Raid recap", "Mine", mina, "mina");
        SearchActivity search = open("raid").get();
        // The failure message lists every request the server received, to show what the screen
        // asked for.
        assertTrue(server.getRequests().toString(), waitFor(() -> titles(search).contains("Raid recap")));

        View card = LfgWriteActivityTest.find(search.binding.recyclerView, "Raid recap");
        // find returns the view holding the title text; climbing until the parent is the
        // RecyclerView reaches the item's whole card.
        while (card.getParent() != search.binding.recyclerView) {
            card = (View) card.getParent();
        }
        longClickable(card).performLongClick(); // the card's author row
        String delete = search.getString(R.string.board_menu_delete_post);
        // The menu dialog is awaited until it contains the delete entry's text; after the tap the
        // latest dialog is the confirmation, a CustomDialog whose positive button confirms.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete) != null));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick(); // confirm

        // the card leaves the list (the removal was queued, never dispatched: NOT TO READY ITEM)
        assertTrue(server.getRequests().toString(), waitFor(() -> !titles(search).contains("Raid recap")));
        // The other two results remain in their original order.
        assertEquals(Arrays.asList("Patch notes", "Best raid builds"), titles(search));
    }

    @Test
    public void aRepeatedKeywordMovesToTheFrontAndTheKeywordsAreKeptForTheNextVisit() throws Exception {
        ActivityController<SearchActivity> first = open("raid");
        SearchActivity search = first.get();
        // each search's answer is awaited, as a user reads it before the next (a later answer replaces the list)
        assertTrue(waitFor(() -> titles(search).size() == 2));
        // The sequence is raid, healer, raid; the repeated raid moves to the front rather than
        // being added twice, giving raid then healer.
        search.binding.editText.setText("healer");
        search.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> titles(search).equals(Arrays.asList("Best raid builds"))));
        search.binding.editText.setText("raid");
        search.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> titles(search).size() == 2));
        assertEquals(Arrays.asList("raid", "healer"), search.latestKeywords.keywords);
        // The first screen is taken through pause, stop and destroy before the second opens, so
        // the second has to read the keywords kept from the first visit.
        first.pause().stop().destroy();

        SearchActivity again = open(null).get();
        // With no query, the wait is on the adapter reaching three items before the kept keywords
        // are compared.
        assertTrue(waitFor(() -> again.adapter.getItemCount() == 3));
        assertEquals(Arrays.asList("raid", "healer"), again.latestKeywords.keywords);
    }

    @Test
    public void aQueryTheScreenOpensWithJoinsTheKeywordsKeptFromTheLastVisit() throws Exception {
        ActivityController<SearchActivity> first = open("healer");
        assertTrue(waitFor(() -> titles(first.get()).size() == 1));
        first.pause().stop().destroy();

        SearchActivity again = open("raid").get();
        // Kept keywords load asynchronously, so the test waits for "healer" to appear; the query
        // the screen opened with is then first and the kept one follows, raid then healer.
        assertTrue(waitFor(() -> again.latestKeywords.keywords.contains("healer")));
        assertEquals(Arrays.asList("raid", "healer"), again.latestKeywords.keywords);
    }
}
