package com.peldatia.android.moot.feature.lounge;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.HomeTabItemBinding;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.search.SearchGameActivity;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListFragment;
import com.peldatia.android.moot.helper.PinnedLoungeHelper;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.PopupRoutes;
import com.peldatia.stubs.server.ShopRoutes;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen with its tabs and pinned lounges: a signed-in user's home tab shows the
 * lounges pinned on the server as its tabs, then the games tab; a game pinned in the games tab
 * becomes a tab after them. The games tab's search lists the games named as typed and
 * pins the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPinnedLoungesTest {
    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void stopServer() {
        // Closes screens handed to toClose before the server they call stops.
        AccountScreens.closeScreens();
        server.stop();
    }

    @Test
    public void homeShowsThePinnedLoungesThenTheGamesTabAndAGamePinnedThereJoinsThem() throws Exception {
        AccountScreens.signIn(server, "pins@example.com");
        long raid = server.addLounge("Raid Legends");
        long farm = server.addLounge("Farm Days");
        long star = server.addLounge("Star Tactics"); // listed in the games tab as the server holds it
        LoungeService lounges = BangApiCaller.getInstance().create(LoungeService.class);
        // Pinned through the API before the screen exists, so the home's first load already finds
        // two pins.
        lounges.addPinnedLounge(raid).execute();
        lounges.addPinnedLounge(farm).execute();

        // An empty intent opens the default main tab, which the cast expects to be
        // AppHomeFragment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        assertTrue(server.getRequests().toString(), waitFor(() -> showsTabs(home, "Raid Legends", "Farm Days")));
        assertEquals("Search in Raid Legends", home.binding.emptyText.getText().toString()); // the first lounge's search

        // The games tab sits after every pinned lounge, so its index is the tab count minus one.
        int gamesTab = home.binding.tabLayout.getTabCount() - 1;
        ((View) home.binding.tabLayout.getTabAt(gamesTab).view).performClick();
        // The game list is taken from the pager adapter's item at the games tab's position.
        RecyclerView list = ((GameListFragment) home.pagerAdapter.getItem(gamesTab)).getView().findViewById(R.id.lounge_list);
        assertTrue(waitFor(() -> gameCell(list, "Star Tactics") != null));
        // Tapping the title of an unpinned game pins it.
        gameCell(list, "Star Tactics").titleView.performClick();

        // On failure the message lists the titles shown; the new pin goes after the two earlier
        // ones and before the games tab.
        assertTrue(tabTitles(home).toString(), waitFor(() -> showsTabs(home, "Raid Legends", "Farm Days", "Star Tactics")));
        assertTrue(server.getRequests().contains("POST /pinnedLounges/" + star));
        main.close();
    }

    @Test
    public void loungesPinnedOnAnotherScreenBeforeOneShownJoinItWithoutRepeatingIt() throws Exception {
        AccountScreens.signIn(server, "pins@example.com");
        long farm = server.addLounge("Farm Days");
        long star = server.addLounge("Star Tactics");
        long raid = server.addLounge("Raid Legends"); // the server lists pins in this order
        // Only Raid Legends is pinned when the screen opens.
        BangApiCaller.getInstance().create(LoungeService.class).addPinnedLounge(raid).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> showsTabs(home, "Raid Legends")));

        // Paused, so the two pins below happen while the home is in the background, as from
        // another screen.
        main.pause();
        List<Boolean> pinned = new ArrayList<>();
        // pinLounge answers through the callback once per call, so a list of size 2 means both
        // pins came back.
        PinnedLoungeHelper.pinLounge(true, farm, pinned::add);
        PinnedLoungeHelper.pinLounge(true, star, pinned::add);
        assertTrue(waitFor(() -> pinned.size() == 2));
        main.resume();

        // was Farm Days, Star Tactics, Raid Legends, Raid Legends
        assertTrue(waitFor(() -> showsTabs(home, "Farm Days", "Star Tactics", "Raid Legends")));
        main.close();
    }

    @Test
    public void theHomeComesWithItsRowOfLoungeCardsOpen() throws Exception {
        AccountScreens.signIn(server, "pins@example.com");
        long raid = server.addLounge("Raid Legends");
        BangApiCaller.getInstance().create(LoungeService.class).addPinnedLounge(raid).execute();
        // Home tapped on another tab: the home, made on a started screen, reads its search flag
        // at once (as at start when the flag's worker is slow)
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 2)).setup();
        // Clicking the bottom menu's home item makes the home fragment on an already started
        // screen.
        main.get().findViewById(R.id.menu_home).performClick();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> showsTabs(home, "Raid Legends")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the app bar's moves end

        // headerHeight must be positive, or the compare below could pass with a collapsed bar.
        assertTrue(home.headerHeight > 0);
        assertEquals(home.headerHeight, home.binding.tabLayout.getHeight()); // was 0: app bar collapsed
        main.close();
    }

    @Test
    public void aLoungePinnedOnTheServerReadsPinnedInTheGamesTabAndATapUnpinsIt() throws Exception {
        AccountScreens.signIn(server, "pins@example.com");
        long raid = server.addLounge("Raid Legends");
        BangApiCaller.getInstance().create(LoungeService.class).addPinnedLounge(raid).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> showsTabs(home, "Raid Legends")));

        int gamesTab = home.binding.tabLayout.getTabCount() - 1;
        ((View) home.binding.tabLayout.getTabAt(gamesTab).view).performClick();
        RecyclerView list = ((GameListFragment) home.pagerAdapter.getItem(gamesTab)).getView().findViewById(R.id.lounge_list);
        // A pinned game's title cell shows this string, while its name stays in the subtitle that
        // gameCell matches on.
        String pinnedText = home.getString(R.string.lounge_spinner_dropdown_item_pinned);
        assertTrue(waitFor(() -> gameCell(list, "Raid Legends") != null));
        assertEquals(pinnedText, gameCell(list, "Raid Legends").titleView.getText().toString());
        // A tap on a pinned title unpins it with a DELETE.
        gameCell(list, "Raid Legends").titleView.performClick();
        assertTrue(waitFor(() -> server.getRequests().contains("DELETE /pinnedLounges/" + raid)));
        // Exactly one POST for this lounge, the one the test sent, so the tap did not pin it
        // again.
        assertEquals(1, server.getRequests().stream().filter(("POST /pinnedLounges/" + raid)::equals).count()); // the test's own
        main.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theGamesTabsSearchListsTheGamesNamedSoAndPinsTheOneTapped() throws Exception {
        AccountScreens.signIn(server, "finder@example.com");
        // A pinning quest worth 10 coins is added; the popup text at the end quotes its name and
        // reward.
        ShopRoutes.addQuest(server, 14, "Pin a game", 10, false);
        long raid = server.addLounge("Raid Legends");
        // Two games share "Raid", so the search must return both and leave out the third.
        server.addLounge("Raid Tycoon");
        // Farm Days gets a game category and must drop out once "raid" is typed.
        PopupRoutes.addGameCategory(server, server.addLounge("Farm Days"), 3, "Simulation");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        // With nothing pinned, the games tab is the only tab.
        assertTrue(waitFor(() -> showsTabs(home)));
        assertTrue(ringsItsCard(home.binding.tabLayout, home.binding.tabLayout.getTabAt(0).getCustomView())); // the games card alone
        ((View) home.binding.tabLayout.getTabAt(home.binding.tabLayout.getTabCount() - 1).view).performClick();
        // The empty container's click starts SearchGameActivity, as the next assert checks.
        home.binding.emptyContainer.performClick();

        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SearchGameActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is replayed into a real search screen.
        SearchGameActivity search = AccountScreens.toClose(Robolectric.buildActivity(SearchGameActivity.class, started).setup()).get();
        RecyclerView list = search.findViewById(R.id.lounge_list);
        // Before any query the list holds every game, Farm Days among them.
        assertTrue(waitFor(() -> gameCell(list, "Farm Days") != null));
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("raid");
        // Lower-case "raid" must still find both games whose names hold "Raid".
        assertTrue(waitFor(() -> gameCell(list, "Farm Days") == null && gameCell(list, "Raid Tycoon") != null
                && gameCell(list, "Raid Legends") != null));
        gameCell(list, "Raid Legends").titleView.performClick();

        String pinnedText = search.getString(R.string.lounge_spinner_dropdown_item_pinned);
        // The cell's title turns into the pinned text once the server answers.
        assertTrue(waitFor(() -> gameCell(list, "Raid Legends") != null
                && pinnedText.contentEquals(gameCell(list, "Raid Legends").titleView.getText())));
        assertTrue(server.getRequests().contains("POST /pinnedLounges/" + raid));
        List<Lounge> pinned = BangApiCaller.getInstance().create(LoungeService.class).getPinnedLounges().execute().body();
        // The server holds exactly one pin, the game tapped.
        assertEquals(1, pinned.size());
        assertEquals("Raid Legends", pinned.get(0).getLoungeName());
        // the pin cleared the quest of pinning, which a popup over the search tells
        assertTrue(waitFor(() -> LoungeScreens.shows(search.getWindow().getDecorView(),
                "Quest cleared: Pin a game. Its 10 coins wait in your achievements.")));
        // Only main is closed here; the search screen was handed to toClose for tearDown.
        main.close();
    }

    @Test
    public void theGamesTabsUpcomingReleasesLeaveOutTheGamesAlreadyOut() throws Exception {
        AccountScreens.signIn(server, "soon@example.com");
        // Dates are day-only: the first game is 3 days ahead and the second 3 - 40 = 37 days back.
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.add(java.util.Calendar.DAY_OF_MONTH, 3);
        ShopRoutes.addCalendar(server, "Star Quest", day.format(date.getTime()));
        date.add(java.util.Calendar.DAY_OF_MONTH, -40);
        ShopRoutes.addCalendar(server, "Old Raiders", day.format(date.getTime()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> showsTabs(home)));
        int gamesTab = home.binding.tabLayout.getTabCount() - 1;
        ((View) home.binding.tabLayout.getTabAt(gamesTab).view).performClick();
        View games = ((GameListFragment) home.pagerAdapter.getItem(gamesTab)).getView();

        assertTrue(waitFor(() -> LoungeScreens.shows(games, "Star Quest")));
        assertFalse(LoungeScreens.shows(games, "Old Raiders")); // out 37 days ago, it showed as upcoming
        // Closes the main screen; no other screen was opened in this test.
        main.close();
    }

    /** Whether the home tab's tabs are the lounges, then the games tab. */
    private static boolean showsTabs(AppHomeFragment home, String... pinned) {
        // Copies the lounge names and appends the games tab's title. The compare is exact, so a
        // repeated, missing or misplaced tab fails it.
        List<String> expected = new ArrayList<>(Arrays.asList(pinned));
        expected.add(home.getString(R.string.main_nav_game));
        return tabTitles(home).equals(expected);
    }

    /** Whether the selected tab's green ring, drawn over the strip, runs down both sides of that tab's card. */
    private static boolean ringsItsCard(View tabs, View card) {
        // Draws the whole tab strip into a bitmap so pixel colours can be read; its only caller
        // runs with NATIVE graphics.
        Bitmap drawn = Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(drawn));
        int[] tabsAt = new int[2];
        int[] cardAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        card.getLocationInWindow(cardAt);
        // The card's left edge in strip coordinates; for example, a card at window x 130 in a
        // strip at 10 gives 120.
        int left = cardAt[0] - tabsAt[0];
        int middle = tabs.getHeight() / 2;
        // Samples one pixel just inside each side edge at mid-height, left + 1 and left + width -
        // 2, and both must match the same fixed opaque colour.
        return drawn.getPixel(left + 1, middle) == 0xFF2E7D32 && drawn.getPixel(left + card.getWidth() - 2, middle) == 0xFF2E7D32;
    }

    /** The titles the home tab's tabs show, in order. */
    private static List<String> tabTitles(AppHomeFragment home) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < home.binding.tabLayout.getTabCount(); i++) {
            // A tab with no custom view, or no binding, adds null, so list positions stay aligned
            // with tab indices.
            View tab = home.binding.tabLayout.getTabAt(i).getCustomView();
            HomeTabItemBinding binding = tab == null ? null : DataBindingUtil.getBinding(tab);
            titles.add(binding == null ? null : binding.titleText.getText().toString());
        }
        return titles;
    }

    /** The games list's cell of the game of that name, if shown. */
    private static ItemGameTitlesLegacyBinding gameCell(RecyclerView list, String name) {
        // Only laid-out children are checked, so a game scrolled out of view reads as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object cell = DataBindingUtil.getBinding(list.getChildAt(i));
            // Matched on the subtitle, because the title can show the pinned label instead of the
            // name.
            if (cell instanceof ItemGameTitlesLegacyBinding
                    && name.contentEquals(((ItemGameTitlesLegacyBinding) cell).subtitleView.getText())) {
                return (ItemGameTitlesLegacyBinding) cell;
            }
        }
        return null;
    }

    @Test
    public void aGameRequestedFromTheGamesSearchWithNoResultsStartsWithTheQueryAndItsMoveOpensThatGamesLounge() throws Exception {
        AccountScreens.signIn(server, "asker@example.com");
        // The account is named before the screen opens.
        com.peldatia.stubs.server.AccountRoutes.nameAccount(server, "asker@example.com", "Asker");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> showsTabs(home)));
        ((View) home.binding.tabLayout.getTabAt(home.binding.tabLayout.getTabCount() - 1).view).performClick();
        home.binding.emptyContainer.performClick();
        SearchGameActivity search = AccountScreens.toClose(Robolectric.buildActivity(SearchGameActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup()).get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("Dune Miners");
        View screen = search.getWindow().getDecorView();
        // Waits for the no-results text, meaning no game matched the query.
        assertTrue(waitFor(() -> LoungeScreens.shows(screen, search.getString(R.string.no_results))));

        com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap(screen, "Request a game");

        // the request box holds the game searched for (it was empty, its Request button off)
        EditText asked = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edittext);
        // The request dialog is filled with the query typed into the search.
        assertEquals("Dune Miners", asked.getText().toString());
        // Taps the dialog's Request button, found by its string resource.
        com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), search.getString(R.string.request_game_dlg_request));

        // the answer names the game (it was "No API POST /incubatorBoards"); its Move opens the game's lounge
        String move = search.getString(R.string.move);
        // Waiting for the Move button also makes sure the answer dialog is the latest one when it
        // is read next.
        assertTrue(waitFor(() -> com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), move) != null));
        View answer = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(LoungeScreens.shows(answer, "Dune Miners"));
        com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap(answer, move);
        // Move's intent is replayed into a new MainActivity, whose home tabs must then include the
        // requested game.
        MainActivity lounge = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                shadowOf(search).getNextStartedActivity()).setup()).get();
        AppHomeFragment landed = (AppHomeFragment) lounge.getCurrentTabFragment();
        assertTrue(waitFor(() -> tabTitles(landed).contains("Dune Miners")));
        main.close();
    }

    @Test
    public void theGamesTabsUpcomingReleasesAreListedByReleaseDate() throws Exception {
        AccountScreens.signIn(server, "soon@example.com");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar date = java.util.Calendar.getInstance();
        // Winter Saga is 10 days out; Star Quest, added after it, is 10 - 6 = 4 days out.
        date.add(java.util.Calendar.DAY_OF_MONTH, 10);
        ShopRoutes.addCalendar(server, "Winter Saga", day.format(date.getTime()));
        date.add(java.util.Calendar.DAY_OF_MONTH, -6);
        ShopRoutes.addCalendar(server, "Star Quest", day.format(date.getTime())); // added later, out sooner
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppHomeFragment home = (AppHomeFragment) main.get().getCurrentTabFragment();
        assertTrue(waitFor(() -> showsTabs(home)));
        int gamesTab = home.binding.tabLayout.getTabCount() - 1;
        ((View) home.binding.tabLayout.getTabAt(gamesTab).view).performClick();
        View games = ((GameListFragment) home.pagerAdapter.getItem(gamesTab)).getView();

        assertTrue(waitFor(() -> LoungeScreens.shows(games, "Winter Saga") && LoungeScreens.shows(games, "Star Quest")));
        // Texts are gathered depth first in child order, so comparing two indexes tells which
        // title comes first.
        List<String> shown = texts(games, new ArrayList<>());
        assertTrue(shown.toString(), shown.indexOf("Star Quest") < shown.indexOf("Winter Saga")); // Winter Saga came first
        main.close();
    }

    /** The texts of the TextViews under the view, in the order they are laid out. */
    private static List<String> texts(View view, List<String> texts) {
        // TextViews are leaves; only ViewGroups are walked further.
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Every child writes into the same list, so the order follows a depth-first walk
                // over the children by index.
                texts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
