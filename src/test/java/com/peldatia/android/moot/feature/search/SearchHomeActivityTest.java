/*
 * Tests SearchHomeActivity, whose fragment manager holds a SearchPrepareFragment for recent
 * keywords and recommendations and a SearchResultFragment with tabbed post, member, game and Q&A
 * pages, against a local API server seeded with two posts and two lounges. Queries are typed into
 * R.id.edittext and fired with the search action, or given straight to the prepare fragment's
 * presenter; the tests then poll result boards and adapters with waitFor. Recent keywords persist
 * between visits in a file under ObjectStorageDirectory.OBJECT, which searchOnAFirstVisit waits
 * for before leaving. Pinned lounges live in static PinnedLoungeHelper state, cleared in setUp.
 */
package com.peldatia.android.moot.feature.search;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.PostingResult;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.moot.binding.SearchQnaItemBaseBinding;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBinding;
import com.peldatia.android.moot.databinding.ViewTabBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.databinding.ViewLatestKeywordTagItemBinding;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Search on the search home, opened from a lounge as the lounge home opens it: a query
 * shows the lounge's matching posts, the users and the games named so, from the stand-in server;
 * the query is kept as a recent keyword and tapping it searches again; the home recommends the
 * post authors the user does not follow; a found game is pinned;
 * in the Q&A search a tapped keyword is searched within the category the screen was opened with,
 * and a found question's card counts an answer sent to it, or loaded by its page on returning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHomeActivityTest {
    private ApiStandInServer server;
    /**
     * Lounge number returned by addLounge, used to check what gets pinned.
     */
    private long raidLegends;
    /**
     * Post number returned by addPost, checked against the post_no extra when a result is opened.
     */
    private long bestRaidBuilds;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // PinnedLoungeHelper keeps its pins statically across tests, so they are cleared; the cast
        // picks the List overload for the null argument.
        PinnedLoungeHelper.updatePinnedLounge((List) null);
        // The first post is in lounge 1 by author 7 named raider, the second in lounge 2 by author
        // 8 named carol; only "Raid Legends" among the two lounges matches raid or legends.
        bestRaidBuilds = BoardRoutes.addPost(server, 1, 100, "Best raid builds", "Tank and healer", 7, "raider");
        BoardRoutes.addPost(server, 2, 200, "Raid elsewhere", "not in this lounge", 8, "carol");
        raidLegends = server.addLounge("Raid Legends");
        server.addLounge("Farm Story");
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    private static ActivityController<SearchHomeActivity> open(Intent intent) {
        // The caller's intent gets its target class here, so callers only set extras; the
        // controller is set up and registered with toClose for tearDown.
        intent.setClass(RuntimeEnvironment.getApplication(), SearchHomeActivity.class);
        return AccountScreens.toClose(Robolectric.buildActivity(SearchHomeActivity.class, intent).setup());
    }

    private static <F extends Fragment> F fragment(SearchHomeActivity search, Class<F> type) {
        // Returns the first fragment of the given type, and fails the test with the type's name
        // when none is attached.
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A first visit to the search home that searches the text, then leaves. */
    private static void searchOnAFirstVisit(String text) throws InterruptedException {
        ActivityController<SearchHomeActivity> first = open(new Intent());
        SearchPrepareFragment home = fragment(first.get(), SearchPrepareFragment.class);
        // latestKeywords stays null until the presenter has loaded it, so the search is issued
        // only after the load.
        waitFor(() -> home.presenter.latestKeywords != null);
        query(first.get(), text);
        // the keywords are written on another thread: the next visit reads them only once written
        File saved = new File(ObjectStorageDirectory.OBJECT.getDirectory(), "LatestSearchHome");
        waitFor(() -> saved.length() > 0);
        first.pause().stop().destroy();
    }

    private static void query(SearchHomeActivity search, String text) {
        EditText edit = search.findViewById(R.id.edittext);
        edit.setText(text);
        // Firing IME_ACTION_SEARCH on the edit text runs the same handler the keyboard's search
        // key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> postTitles(SearchResultFragment results) {
        List<String> titles = new ArrayList<>();
        // The posts page's board is null until that page is set up, which reads as no titles yet.
        if (results.postsFragment.board == null) {
            return titles;
        }
        for (Object item : results.postsFragment.board.getItemRange(0, results.postsFragment.board.getContentCount())) {
            if (item instanceof PostCardBinder) {
                titles.add(((PostCardBinder) item).getPost().getTitle());
            }
        }
        return titles;
    }

    private static List<String> userNames(SearchResultFragment results) {
        List<String> names = new ArrayList<>();
        if (results.membersFragment.board == null) {
            return names;
        }
        for (Object item : results.membersFragment.board.getItemRange(0, results.membersFragment.board.getContentCount())) {
            if (item instanceof FollowingUserBinder) {
                names.add(((FollowingUserBinder) item).getUserName());
            }
        }
        // Names are sorted so comparisons do not depend on the order the server returned users.
        Collections.sort(names);
        return names;
    }

    private static List<String> gameTitles(SearchResultFragment results) {
        List<String> titles = new ArrayList<>();
        if (results.gamesFragment.adapter == null) {
            return titles;
        }
        for (SoundSearchAware game : results.gamesFragment.adapter.items) {
            titles.add(game.getTitle());
        }
        return titles;
    }

    private static View shownKeyword(View view, String keyword) {
        // Matches only a TextView that isShown, meaning it and its ancestors are visible, with
        // exactly the keyword text; contentEquals compares the CharSequence without converting it
        // first.
        if (view instanceof TextView && view.isShown() && keyword.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownKeyword(((ViewGroup) view).getChildAt(i), keyword);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aQueryInALoungeShowsItsPostsTheUsersAndTheGamesNamedSo() throws Exception {
        Intent intent = new Intent();
        // Lounge 1 limits the posts to that lounge, so "Raid elsewhere" is expected to be missing.
        intent.putExtra("lounge_no", 1L);
        SearchHomeActivity search = open(intent).get();
        SearchResultFragment results = fragment(search, SearchResultFragment.class);
        // Before any query the results fragment is hidden behind the prepare fragment.
        assertTrue(results.isHidden());

        query(search, "raid");

        waitFor(() -> !postTitles(results).isEmpty() && !userNames(results).isEmpty() && !gameTitles(results).isEmpty());
        assertTrue(results.isVisible());
        assertEquals(Arrays.asList("Best raid builds"), postTitles(results));
        assertEquals(Arrays.asList("raider"), userNames(results));
        // "Raid Legends" matches the query while "Farm Story" does not.
        assertEquals(Arrays.asList("Raid Legends"), gameTitles(results));
        // the result tabs carry no new-posts dot (each showed one)
        for (int i = 0; i < results.bindingBase.tabLayout.getTabCount(); i++) {
            // Each tab's custom view is bound through data binding, and its icon view is expected
            // invisible.
            ViewTabBinding tab = DataBindingUtil.getBinding(results.bindingBase.tabLayout.getTabAt(i).getCustomView());
            assertEquals(View.INVISIBLE, tab.iconView.getVisibility());
        }
    }

    @Test
    public void theQueryIsKeptAndTappingItOnTheNextVisitSearchesAgain() throws Exception {
        searchOnAFirstVisit("raid");

        SearchHomeActivity again = open(new Intent()).get();
        SearchPrepareFragment prepare = fragment(again, SearchPrepareFragment.class);
        waitFor(() -> prepare.presenter.latestKeywords != null);
        // The kept list holds just the one keyword searched on the first visit.
        assertEquals(Arrays.asList("raid"), prepare.presenter.latestKeywords.keywords);
        // the search home shows it as a tag in its list (it showed an empty row)
        waitFor(() -> shownKeyword(prepare.binding.feedsRecyclerView, "raid") != null);

        shownKeyword(prepare.binding.feedsRecyclerView, "raid").performClick();

        SearchResultFragment results = fragment(again, SearchResultFragment.class);
        waitFor(() -> postTitles(results).size() == 2);
        // Without a lounge number the repeated search covers both posts, including the one from
        // lounge 2, and the tapped keyword is written back into the edit text.
        assertEquals(Arrays.asList("Raid elsewhere", "Best raid builds"), postTitles(results));
        assertEquals("raid", ((EditText) again.findViewById(R.id.edittext)).getText().toString());
    }

    @Test
    public void theLastRecentKeywordDeletedLeavesTheSearchHome() throws Exception {
        searchOnAFirstVisit("raid");

        SearchPrepareFragment prepare = fragment(open(new Intent()).get(), SearchPrepareFragment.class);
        waitFor(() -> shownKeyword(prepare.binding.feedsRecyclerView, "raid") != null);
        ((ViewLatestKeywordTagItemBinding) DataBindingUtil.findBinding(shownKeyword(prepare.binding.feedsRecyclerView, "raid"))).icon.performClick();

        assertTrue(LoungeScreens.waitFor(() -> shownKeyword(prepare.binding.feedsRecyclerView, "raid") == null));
        assertTrue(prepare.presenter.latestKeywords.keywords.isEmpty());
    }

    @Test
    public void theSearchHomeRecommendsThePostAuthorsTheUserDoesNotFollow() throws Exception {
        // The new user follows author 8, carol, but not author 7, raider, so only raider should be
        // recommended.
        LoungeRoutes.follow(server, AccountScreens.signIn(server, "recommend@example.com"), 8);
        SearchPrepareFragment home = fragment(open(new Intent()).get(), SearchPrepareFragment.class);

        // raider has a recommended user's card (the list was empty); carol, followed, none
        assertTrue(LoungeScreens.waitFor(() -> shownKeyword(home.binding.feedsRecyclerView, "raider") != null));
        assertEquals(null, shownKeyword(home.binding.feedsRecyclerView, "carol"));
        // the sections' headers read (they were blank)
        assertTrue(shownKeyword(home.binding.feedsRecyclerView, "Hot games") != null);
    }

    @Test
    public void aFoundGameIsPinnedForTheSignedInUser() throws Exception {
        AccountScreens.signIn(server, "pin@example.com");
        SearchHomeActivity search = open(new Intent()).get();
        SearchResultFragment results = fragment(search, SearchResultFragment.class);
        query(search, "legends");
        waitFor(() -> gameTitles(results).size() == 1);
        // Page 3 of the results pager is the games page; selecting it lets its list lay out the
        // one found game.
        results.bindingBase.viewPager.setCurrentItem(3);
        waitFor(() -> results.gamesFragment.binding.recyclerView.getChildCount() == 1);

        View cell = results.gamesFragment.binding.recyclerView.getChildAt(0);
        ((ItemGameTitlesLegacyBinding) DataBindingUtil.getBinding(cell)).titleView.performClick();

        waitFor(() -> results.gamesFragment.adapter.items.get(0).isPinned());
        assertTrue(results.gamesFragment.adapter.items.get(0).isPinned());
        List<Long> pinned = new ArrayList<>();
        for (com.peldatia.android.api.service.bang.entity.lounge.Lounge lounge : PinnedLoungeHelper.getPinnedLounges()) {
            pinned.add(lounge.getLoungeNo());
        }
        // Exactly one lounge is pinned, the found one, and the server received the matching pin
        // request.
        assertEquals(Arrays.asList(raidLegends), pinned);
        assertTrue(server.getRequests().contains("POST /pinnedLounges/" + raidLegends));
    }

    @Test
    public void aKeywordTappedInTheQnaSearchIsSearchedInItsCategory() throws Exception {
        QnaCategory builds = new QnaCategory();
        builds.setCategoryNo(5);
        Intent intent = new Intent();
        // The screen opens as a Q&A search with one category, number 5, given as the current
        // category.
        intent.putExtra("search_from_where", SearchHomeActivity.SearchSource.QNA);
        intent.putExtra("qna_categories", new ArrayList<>(Arrays.asList(builds)));
        intent.putExtra("qna_category_no", 5L);
        SearchHomeActivity search = open(intent).get();
        SearchPrepareFragment prepare = fragment(search, SearchPrepareFragment.class);

        // Calling the presenter directly acts as a tap on the keyword; the null first argument is
        // what the test passes for the clicked view.
        prepare.presenter.onStringClick(null, "healer");

        SearchResultFragment results = fragment(search, SearchResultFragment.class);
        // The request is expected to carry both the keyword and category 5, so the tap searches
        // within that category.
        waitFor(() -> server.getRequests().stream().anyMatch(r -> r.startsWith("GET /searchQnas?keywords=healer&categoryNo=5")));
        assertTrue(results.isVisible());
        // The pager lands on page 1, its second page.
        assertEquals(1, results.bindingBase.viewPager.getCurrentItem());
    }

    /** The Q&A results of a query in the Q&A search, once they show the title. */
    private static RecyclerView qnaResultsShowing(ActivityController<SearchHomeActivity> screen, String text, String title) throws InterruptedException {
        SearchResultFragment results = fragment(screen.get(), SearchResultFragment.class);
        query(screen.get(), text);
        // The Q&A page's binding exists only once its view is created, so the list is read after
        // waiting for it.
        waitFor(() -> results.qnaFragment.binding != null);
        RecyclerView list = results.qnaFragment.binding.recyclerView;
        assertTrue(LoungeScreens.waitFor(() -> qnaCard(list, title) != null));
        return list;
    }

    /** The answer count the question's card shows, or null with no such card. */
    private static String shownAnswerCount(RecyclerView list, String title) {
        View card = qnaCard(list, title);
        // The count is read as text from the card binding's nameText view, so the caller compares
        // it with "1".
        return card == null ? null : DataBindingUtil.<SearchQnaItemBaseBinding>findBinding(card).nameText.getText().toString();
    }

    private static View qnaCard(RecyclerView list, String title) {
        // A measure and layout pass at a fixed 1080 by 1800 binds the adapter's current items into
        // child views before the title is searched for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        View shown = LfgWriteActivityTest.find(list, title);
        // findContainingItemView maps the text view to the list item holding it, or null when it
        // is not inside an item.
        return shown == null ? null : list.findContainingItemView(shown);
    }

    @Test
    public void anAnswerSentToAFoundQuestionCountsOnItsCard() throws Exception {
        long questionNo = QnaScreens.sendQuestion("Which healer for the raid?", 3L).getQuestionNo();
        ActivityController<SearchHomeActivity> screen = open(new Intent().putExtra("search_from_where", SearchHomeActivity.SearchSource.QNA));
        RecyclerView list = qnaResultsShowing(screen, "healer", "Which healer for the raid?");

        // the answer is sent, and its completion broadcast as the posting notifier sends it
        Post answer = QnaScreens.answer(questionNo, "Take the cleric.");
        // The answer goes out locally on the screen's context with the posting-completed action
        // and the answer under "post_obj".
        LocalBroadcastManager.getInstance(screen.get()).sendBroadcast(new Intent("com.nhn.android.band.posting.COMPLETED").putExtra("post_obj", answer));

        // the card stays, reloaded with the answer counted
        assertTrue(LoungeScreens.waitFor(() -> "1".equals(shownAnswerCount(list, "Which healer for the raid?"))));
        screen.close();
    }

    @Test
    public void aFoundQuestionsCardShowsWhatItsPageLoadedOnReturning() throws Exception {
        PostingResult sent = QnaScreens.sendQuestion("Which healer for the raid?", 3L);
        ActivityController<SearchHomeActivity> screen = open(new Intent().putExtra("search_from_where", SearchHomeActivity.SearchSource.QNA));
        RecyclerView list = qnaResultsShowing(screen, "healer", "Which healer for the raid?");

        // the card opens the question's page; meanwhile it is answered, and the page returns with it loaded
        LfgWriteActivityTest.tap(list, "Which healer for the raid?");
        // The intent the card started is kept so the result below can be matched to it.
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        // The answer is added on the server while the question's page is open, so only a reload
        // can show it.
        QnaScreens.answer(sent.getQuestionNo(), "Take the cleric.");
        // The page returns with result code 1004 and the question's post number, after which the
        // card is expected to reload its count.
        shadowOf(screen.get()).receiveResult(page, 1004, new Intent().putExtra("post_no", sent.getPostKey().getPostNo()));

        // the card stays, reloaded with the answer counted
        assertTrue(LoungeScreens.waitFor(() -> "1".equals(shownAnswerCount(list, "Which healer for the raid?"))));
        screen.close();
    }

    @Test
    public void aQueryThatFindsNoPostSaysSo() throws Exception {
        ActivityController<SearchHomeActivity> screen = open(new Intent());
        SearchResultFragment results = fragment(screen.get(), SearchResultFragment.class);
        // "zzz" matches no post, so the posts page has to show its empty-state text.
        query(screen.get(), "zzz");

        // the posts tab showed a blank page (its empty-state text had no words)
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> LoungeScreens.shows(results.postsFragment.getView(), "No results")));
        screen.close();
    }

    @Test
    public void aFoundMemberTheUserFollowsReadsFollowingAndATapUnfollows() throws Exception {
        // The signed-in user follows author 7, raider, before searching.
        LoungeRoutes.follow(server, AccountScreens.signIn(server, "fan@example.com"), 7);
        ActivityController<SearchHomeActivity> screen = open(new Intent());
        SearchResultFragment results = fragment(screen.get(), SearchResultFragment.class);
        query(screen.get(), "raider");
        waitFor(() -> userNames(results).equals(Arrays.asList("raider")));
        // Page 2 of the results pager is the members page.
        results.bindingBase.viewPager.setCurrentItem(2);

        // the row offered Follow, and its tap followed raider again
        View members = results.membersFragment.getView();
        assertTrue(LoungeScreens.waitFor(() -> LoungeScreens.shows(members, "Following")));
        // Tapping the "Following" label on a followed member's row sends an unfollow, seen as a
        // DELETE request.
        LfgWriteActivityTest.tap(members, "Following");
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> server.getRequests().contains("DELETE /following")));
        screen.close();
    }

    @Test
    public void tappingAFoundPostsTitleOpensThePost() throws Exception {
        ActivityController<SearchHomeActivity> screen = open(new Intent());
        SearchResultFragment results = fragment(screen.get(), SearchResultFragment.class);
        query(screen.get(), "raid");
        waitFor(() -> postTitles(results).contains("Best raid builds"));
        RecyclerView list = results.postsFragment.binding.recyclerView;
        // Measure and layout are repeated inside each poll so rows that arrive later are bound
        // before the title is searched for.
        assertTrue(LoungeScreens.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1800);
            return LfgWriteActivityTest.find(list, "Best raid builds") != null;
        }));

        // a finger on the title, its word marked (the title took the touch and nothing opened)
        LoungeScreens.fingerOn((TextView) LfgWriteActivityTest.find(list, "Best raid builds"));

        Intent post = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), post.getComponent().getClassName());
        // -1 is only the fallback when post_no is missing, so a match proves the found post's
        // number was passed.
        assertEquals(bestRaidBuilds, post.getLongExtra("post_no", -1));
        screen.close();
    }

    @Test
    public void resultsTurnedWithTheScreenAreShownOnce() throws Exception {
        ActivityController<SearchHomeActivity> screen = open(new Intent().putExtra("band_search_query", "raid"));
        // recreate destroys and rebuilds the activity as a configuration change does, restoring
        // its fragments.
        screen.recreate();

        // the pages restored stayed under the new ones: two result pages, the old one's 'No results' over the posts
        List<SearchResultFragment> results = new ArrayList<>();
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchResultFragment) {
                results.add((SearchResultFragment) fragment);
            }
        }
        // Only one results fragment may remain after the rebuild, and it has to show the posts
        // again.
        assertEquals(1, results.size());
        assertTrue(LoungeScreens.waitFor(() -> postTitles(results.get(0)).contains("Best raid builds")));
        screen.close();
    }
}
