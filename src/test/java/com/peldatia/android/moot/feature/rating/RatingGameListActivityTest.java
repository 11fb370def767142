package com.peldatia.android.moot.feature.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.rating.RatingGame;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The game ratings list: games from the stand-in server, rating one from its card, searching. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingGameListActivityTest {

    private ApiStandInServer server;
    /**
     * The game number returned by addGame, used to read back the user's stored rating.
     */
    private long starQuest;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountPreference.prefs().clearAll(); // a visitor who is not signed in
        // the caller stays below the screen in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // A count of 2 puts the list above its caller rather than at the root of the task.
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // Star Quest is added first and gets the only review (user 21, rating 4); Moon Raiders
        // starts unrated.
        starQuest = ShopRoutes.addGame(server, "Star Quest");
        ShopRoutes.addReview(server, starQuest, 21, "alice", "Great story", 4f);
        ShopRoutes.addGame(server, "Moon Raiders");
    }

    @After
    public void tearDown() {
        // Closes screens left open by the tests before stopping the server.
        AccountScreens.closeScreens();
        server.stop();
    }

    private static RatingGameListActivity open() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RatingGameListActivity.start(caller);
        RatingGameListActivity activity = AccountScreens.toClose(Robolectric.buildActivity(RatingGameListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup()).get();
        // Two items means both games have arrived.
        waitFor(() -> activity.adapter.getItemCount() == 2);
        return activity;
    }

    @Test
    public void listsTheGamesAndRatesOneFromItsCard() throws Exception {
        RatingGameListActivity activity = open();
        RatingGame first = (RatingGame) activity.adapter.getItem(0);
        assertEquals("Star Quest", first.getTitle());
        assertEquals(4f, first.getAvgRating(), 0.01f);
        // No one is signed in, so the game has no rating of the viewer's own.
        assertNull(first.getMyRating());

        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 4000);
        RatingGameListActivity.RatingGameAdapter.GameViewHolder card =
                (RatingGameListActivity.RatingGameAdapter.GameViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        card.binding.ratingBar.setRating(2f);
        // ratingChanged is set once the rating has been sent.
        waitFor(() -> activity.ratingChanged);

        assertEquals(Float.valueOf(2f), ShopRoutes.myRating(server, starQuest));
        // The new 2 is averaged with the existing 4: (4 + 2) / 2 = 3.
        assertEquals(3f, card.binding.getItem().getAvgRating(), 0.01f);
        activity.finish();
        // Finishing after a rating hands the caller RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSearchListsOnlyTheMatchingGamesAndAnEmptyOneShowsTheEmptyText() throws Exception {
        RatingGameListActivity activity = open();
        assertEquals("Search games", activity.binding.commentEdit.getHint().toString());

        // The test calls loadGames directly with the first page and a keyword, which bypasses the
        // search box.
        activity.loadGames(Paging.FIRST_PAGE, "moon");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals("Moon Raiders", ((RatingGame) activity.adapter.getItem(0)).getTitle());
        // The keyword has to reach the server as the search endpoint's query.
        assertEquals(true, server.getRequests().stream().anyMatch(r -> r.contains("/games/ratings/search?keyword=moon")));

        activity.loadGames(Paging.FIRST_PAGE, "zelda");
        // No title contains "zelda", so the list ends up empty.
        waitFor(() -> activity.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.binding.emptyText.getVisibility());
        assertEquals("No games found.", activity.binding.emptyText.getText().toString());
    }

    /** Rates the game of the card at the position from its rating bar, as a signed-in user. */
    private static void rate(RatingGameListActivity activity, int position, float rating) throws InterruptedException {
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 4000);
        ((RatingGameListActivity.RatingGameAdapter.GameViewHolder) activity.binding.recyclerView.findViewHolderForAdapterPosition(position))
                .binding.ratingBar.setRating(rating);
        waitFor(() -> activity.ratingChanged);
    }

    /** Picks the option of the filter list (the "All games" label opens it). */
    private static void filter(RatingGameListActivity activity, String option) {
        // Tapping the label opens the filter dialog, and the option is then tapped by its text.
        activity.binding.nameText.performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    }

    @Test
    public void theRatedByMeFilterListsOnlyTheGamesTheUserRated() throws Exception {
        // Signed in, so the rating is stored for Mina and the filter can pick out her games.
        AccountScreens.signIn(server, "mina@example.com");
        RatingGameListActivity activity = open();
        rate(activity, 1, 3f); // Moon Raiders

        filter(activity, "Rated by me");
        // Only the game Mina rated is left after the filter.
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Moon Raiders", ((RatingGame) activity.adapter.getItem(0)).getTitle());
    }

    @Test
    public void aSearchTypedUnderTheNotRatedFilterKeepsTheFilter() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        RatingGameListActivity activity = open();
        rate(activity, 0, 4f); // Star Quest
        // Star Quest is rated, so "Not rated" leaves only Moon Raiders.
        filter(activity, "Not rated");
        waitFor(() -> activity.adapter.getItemCount() == 1);

        activity.binding.commentEdit.setText("a"); // in "Star Quest" and "Moon Raiders"
        // The test waits until the typed text has reached the server as a search.
        waitFor(() -> server.getRequests().stream().anyMatch(r -> r.contains("/games/ratings/search?keyword=a")));
        // Advancing the main looper by a second, sleeping and idling again lets any delayed search
        // and its response land before the count is read. If the filter were lost, both titles
        // would match "a" and 2 rows would show.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("Moon Raiders", ((RatingGame) activity.adapter.getItem(0)).getTitle());
    }
}
