package com.peldatia.android.moot.feature.lounge.news;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemBoardEmptyPinnedLoungeBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeListPinPopupActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.PopupRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main screen's feed tab (job 3) opens on its popular sub-tab: it lists the server's popular
 * posts, and for a user with no pinned games its "pin games" card opens the pin popup, which lists
 * the server's games and closes with its done button.
 */
@RunWith(RobolectricTestRunner.class)
public class LoungeMainFragmentTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "popular@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void popularShowsTheServersPostsAndItsPinGamesCardOpensThePinPopup() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Best builds this season", "Share yours.", 7, "alice");
        PopupRoutes.addGameCategory(server, server.addLounge("Star Tactics"), 3, "Strategy");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 3)).setup().get();
        LoungeMainFragment feedTab = (LoungeMainFragment) main.getCurrentTabFragment();
        RecyclerView list = ((PopularFragment) feedTab.pagerAdapter.getItem(0)).recyclerView;
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "Best builds this season")));

        // the card's clickable frame is its first child
        ((ViewGroup) pinGamesCard(list).getRoot()).getChildAt(0).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals(LoungeListPinPopupActivity.class.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(3054, started[0].requestCode);

        // the popup lists the server's games; its done button closes it
        ActivityController<LoungeListPinPopupActivity> popup =
                Robolectric.buildActivity(LoungeListPinPopupActivity.class, started[0].intent).setup();
        View games = popup.get().findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(games, "Star Tactics") && shows(games, "Moot")));
        popup.get().findViewById(R.id.result_button).performClick();
        assertTrue(popup.get().isFinishing());
    }

    /** The list's "pin games" card (shown while no game is pinned). */
    private static ItemBoardEmptyPinnedLoungeBinding pinGamesCard(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object card = DataBindingUtil.getBinding(list.getChildAt(i));
            if (card instanceof ItemBoardEmptyPinnedLoungeBinding) {
                return (ItemBoardEmptyPinnedLoungeBinding) card;
            }
        }
        throw new AssertionError("no pin games card");
    }
}
