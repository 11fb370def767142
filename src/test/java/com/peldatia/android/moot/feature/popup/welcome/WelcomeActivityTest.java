/*
 * Builds WelcomeActivity directly against a server seeded in setUp with two lounges, a game
 * category and a lounge group built around one of the lounges. The first test pins a game through
 * the pin fragment's dropdown listener. It then proves the pin reached the server by clearing
 * PinnedLoungeHelper's local list and reloading it. The second test taps the pin on the first
 * recommended card and counts the lounge list's rows once both answers to the reload have arrived.
 * Each test closes its activity controller, since tearDown only stops the server.
 */
package com.peldatia.android.moot.feature.popup.welcome;

import static com.peldatia.android.moot.feature.account.AccountScreens.shows;
import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.entity.intro.UserAuth;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.PopupRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The welcome popup: nothing in the app starts WelcomeActivity, so it is opened directly;
 * it shows the server's recommended lounge groups and games, and a lounge pinned (followed) from it
 * is sent to the server and read back from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomeActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Saves an auth straight into the account preferences instead of signing in, so requests
        // carry it from the start.
        AccountPreference.prefs().saveUserAuth(new UserAuth("mina-token", 0L, 7L, "refresh"));
        // addLounge returns the lounge's number, which the category and the group are then given.
        long raid = server.addLounge("Raid Legends");
        server.addLounge("Farm Days");
        PopupRoutes.addGameCategory(server, raid, 3, "RPG");
        PopupRoutes.addLoungeGroup(server, "Popular this week", raid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheRecommendedGroupsAndGamesAndAPinFromItIsKeptOnTheServer() throws Exception {
        ActivityController<WelcomeActivity> activityScreen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity activity = activityScreen.get();
        View root = activity.binding.getRoot();
        // The group card and the second lounge both come from the server, so the test waits for
        // each before asserting.
        waitFor(() -> shows(root, "Popular this week") && shows(root, "Farm Days"));
        assertTrue(shows(root, "Popular this week"));
        assertTrue(shows(root, "Raid Legends"));
        assertTrue(shows(root, "Farm Days"));

        // The adapter is read from a GameListView field by reflection.
        GameListView.GameLoungeAdapter games = ReflectionHelpers.getField(activity.pinFragment.gameListView, "adapter");
        // Picks the game by lounge name among all listed games, casting each game to Lounge to
        // read its name.
        SoundSearchAware raid = games.getAllGames().stream()
                .filter(game -> "Raid Legends".equals(((Lounge) game).getLoungeName())).findFirst().get();
        // A null view is passed; the pin completes asynchronously, so the pinned count is awaited.
        activity.pinFragment.dropdownListener.onPinClick(null, raid);
        waitFor(() -> activity.pinFragment.getPinnedCount() == 1);
        assertEquals(1, activity.pinFragment.getPinnedCount());

        // Clearing the local list first means whatever loadPinnedLounges brings back can only have
        // come from the server.
        PinnedLoungeHelper.updatePinnedLounge((List<Lounge>) null);
        PinnedLoungeHelper.loadPinnedLounges();
        waitFor(() -> !PinnedLoungeHelper.getPinnedLounges().isEmpty());
        // The first reloaded pin has the same lounge number as the game pinned.
        assertEquals(raid.getLoungeNo(), PinnedLoungeHelper.getPinnedLounges().get(0).getLoungeNo());
        activityScreen.close();
    }

    @Test
    public void pinningFromARecommendedCardListsItsGroupOnceAfterTheReload() throws Exception {
        ActivityController<WelcomeActivity> activityScreen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        View root = activityScreen.get().binding.getRoot();
        waitFor(() -> shows(root, "Popular this week") && shows(root, "Farm Days"));
        // The recommended cards list; its first card is tapped next.
        RecyclerView cards = root.findViewById(R.id.pinned_game_list_view);
        ((ViewGroup) cards.getChildAt(0)).getChildAt(1).performClick(); // the card's Pin

        // the reload is answered twice (the preloaded answer, then the server's): each added the group and header again
        waitFor(() -> server.getRequests().stream().filter(r -> r.startsWith("GET /v1.2/lounges")).count() == 2 && shows(root, "Pinned"));
        for (int i = 0; i < 10; i++) { // the server's answer, a moment after the preloaded one
            // Advances the main looper in 100 ms steps and sleeps between them, ten rounds, so
            // background answers can arrive and be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        RecyclerView list = root.findViewById(R.id.lounge_list);
        assertEquals(5, list.getAdapter().getItemCount()); // the group, the category header and the three games
        activityScreen.close();
    }
}
