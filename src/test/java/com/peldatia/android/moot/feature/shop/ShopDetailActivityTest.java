/*
 * Robolectric tests of the shop category screen, run against a local API server through
 * ShopRoutes. Each test signs a user in with 300 coins, seeds items on the server, and opens the
 * badge category through openBadges. It then calls the screen's wish click listener directly
 * rather than tapping a row. openBadges starts the screen the way a caller would, builds it from
 * the intent the caller recorded, and waits until its adapter holds items. setUp and tearDown
 * bracket every test, so each test begins with a fresh server and no open screens.
 */
package com.peldatia.android.moot.feature.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A shop category: its items from the stand-in server, wishing one, owned items left alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopDetailActivityTest {

    /**
     * A new server for each test: setUp starts it and tearDown stops it, so requests logged in one
     * test never show in another.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before signing in because sign-in goes through that server.
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "mina@example.com");
        // The user gets 300 coins; the second value is the ticket count, which the home screen's
        // tests read back as the tickets text.
        ShopRoutes.setWallet(server, 300, 0);
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Going through start and getNextStartedActivity tests the intent the real entry point builds,
     * including the "BADGE" category, rather than an intent made by hand.
     */
    private ShopDetailActivity openBadges() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopDetailActivity.start(caller, "BADGE");
        ShopDetailActivity activity = AccountScreens.toClose(Robolectric.buildActivity(ShopDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup()).get();
        // The list loads asynchronously, so this waits for a first item; a test that seeds no
        // badge would never get past here.
        waitFor(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    @Test
    public void listsTheCategorysItemsAndWishesOne() throws Exception {
        ShopRoutes.addItem(server, "Gold badge", 100, "BADGE");
        ShopRoutes.addItem(server, "Red name", 150, "PROFILE_NAME_COLOR");
        ShopDetailActivity activity = openBadges();
        // Only one item is listed: the name-color item is of another type and stays out of the
        // badge category.
        assertEquals(1, activity.adapter.getItemCount());
        BadgeItem badge = (BadgeItem) activity.adapter.getItemAt(0);
        assertEquals("Gold badge", badge.getItemName());
        assertFalse(badge.isWish());

        // The listener is called as a row tap would call it, with no view, only the item.
        activity.wishClickListener.onWishClick(null, badge);
        waitFor(() -> badge.isWish());

        assertTrue(badge.isWish());
        // The request log shows that the wish reached the server, keyed by the item's number.
        assertTrue(server.getRequests().contains("POST /itemWishes/" + badge.getItemNo()));
        activity.finish();
        // When the screen finishes after a change, it reports RESULT_OK with is_changed set, which
        // tells the caller that something changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("is_changed", false));
    }

    @Test
    public void anOwnedItemIsNotWished() throws Exception {
        long itemNo = ShopRoutes.addItem(server, "Gold badge", 100, "BADGE");
        // The badge is bought through the API before the screen opens, so the list arrives with
        // the item already marked as owned.
        assertTrue(BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(itemNo)).execute().isSuccessful());
        ShopDetailActivity activity = openBadges();
        BadgeItem badge = (BadgeItem) activity.adapter.getItemAt(0);
        assertTrue(badge.isHave());

        activity.wishClickListener.onWishClick(null, badge);
        // A refused wish has nothing to wait on, so the looper runs for 500 ms to give any request
        // time to go out before the test checks that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(badge.isWish());
        assertFalse(server.getRequests().contains("POST /itemWishes/" + itemNo));
    }
}
