/*
 * Robolectric tests of the shop home screen and its three tabs against a local API server. Tab 0
 * shows tickets, tab 1 all items and tab 2 the wish list. setUp gives the user 300 coins and 1
 * ticket and seeds two badges, priced at 100 and 1000 coins. Tests open the screen through
 * openShop, then either call click handlers directly or lay out a RecyclerView at a fixed size and
 * find or tap rows by their text. Results are checked through the server's coin balance and
 * request log, and through the latest toast or dialog.
 */
package com.peldatia.android.moot.feature.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItems;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop: all items from the stand-in server, buying one with coins, refused when coins are short; the
 * user's tickets on the tickets tab and the wish list tab; a category row of all items opens its shelf.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopHomeActivityTest {

    /**
     * A new server for each test, started in setUp and stopped in tearDown.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "mina@example.com");
        // 300 coins are enough for the 100-coin badge but not for the 1000-coin crown, which the
        // refusal test relies on; 1 ticket is the default, which the tickets tests override.
        ShopRoutes.setWallet(server, 300, 1);
        // The badges are seeded in this order, so item(activity, 0) is the 100-coin badge and
        // item(activity, 1) is the crown.
        ShopRoutes.addItem(server, "Gold badge", 100, "BADGE");
        ShopRoutes.addItem(server, "Crown", 1000, "BADGE");
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    private ShopHomeActivity openShop() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopHomeActivity.start(caller);
        ShopHomeActivity activity = AccountScreens.toClose(Robolectric.buildActivity(ShopHomeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup()).get();
        // The items fragment has no adapter until its view is made, so the adapter is null-checked
        // before its items are counted.
        waitFor(() -> activity.itemsFragment.adapter != null && activity.itemsFragment.adapter.getItemCount() > 0);
        return activity;
    }

    /**
     * The first adapter entry is taken as the always-available group, and the index picks from its
     * list; this only works while that group is the list's first row.
     */
    private static AlwaysAvailableItem item(ShopHomeActivity activity, int index) {
        return ((AlwaysAvailableItems) activity.itemsFragment.adapter.getItem(0)).getAlwaysAvailableItemList().get(index);
    }

    @Test
    public void listsAllItemsAndBuysOneWithCoins() throws Exception {
        ShopHomeActivity activity = openShop();
        AlwaysAvailableItem badge = item(activity, 0);
        assertEquals("Gold badge", badge.getTitle());
        assertEquals(100L, badge.getPrice());

        // The handler is built on the items fragment and called as a row tap would call it,
        // without a view.
        new ShopAllItemsClickHandler(activity.itemsFragment).onAlwaysAvailableItemClick(null, badge);
        // 300 coins minus the 100-coin price leaves 200; waiting on the server's balance confirms
        // that the purchase went through from end to end.
        waitFor(() -> ShopRoutes.coins(server) == 200);

        assertEquals(200L, ShopRoutes.coins(server));
        assertTrue(server.getRequests().contains("POST /items/buy"));
    }

    @Test
    public void theBadgesRowOfAllItemsOpensTheBadgeShelf() throws Exception {
        ShopHomeActivity activity = openShop();
        RecyclerView list = activity.itemsFragment.binding.itemList;
        View[] badges = new View[1];
        // The request log is passed as the failure message, so a test that fails shows what the
        // app asked the server for.
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // The list is measured and laid out at 1080 by 6000 pixels on every poll, because
            // Robolectric draws no frames on its own and a RecyclerView only creates its child
            // views during layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // The category row is recognised by its data binding type; if several rows match,
                // the last one found is kept.
                if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ItemShopAllTiemsGridBinding) {
                    badges[0] = list.getChildAt(i);
                }
            }
            return badges[0] != null;
        }));

        // a finger on the row's name (it opened nothing: only the small count beside it took taps)
        View name = LfgWriteActivityTest.find(badges[0], activity.getString(R.string.shop_all_items_badges));
        int[] at = new int[2];
        int[] listAt = new int[2];
        name.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        // The label's window position is converted into the list's own coordinates and aimed at
        // the label's centre, because the touch is sent to the list rather than to the label.
        float x = at[0] - listAt[0] + name.getWidth() / 2f;
        float y = at[1] - listAt[1] + name.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make up a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work queued on the main looper, so the click posted by the touch is handled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shelf = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shelf.getComponent().getClassName());
        // The category reaches the detail screen as a SHOP_ITEM_TYPE enum value stored under
        // shop_detail_type.
        assertEquals(SHOP_ITEM_TYPE.BADGE, shelf.getSerializableExtra("shop_detail_type"));
    }

    @Test
    public void theAllItemsTabShowsItsItemsAgainWhenItsViewIsMadeAnew() throws Exception {
        ShopHomeActivity activity = openShop();
        android.view.View before = activity.itemsFragment.getView();

        // the pager's adapter, told its tabs changed, takes each tab's view down and makes it anew
        activity.tabAdapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // This compares view identity: a different view object shows that the fragment made its
        // view anew.
        assertTrue(activity.itemsFragment.getView() != before);

        // The binding is read after the rebuild, so it refers to the new view's list and not the
        // one taken down.
        RecyclerView list = activity.itemsFragment.binding.itemList;
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            return shows(list, "Gold badge");
        }));
    }

    @Test
    public void aPurchaseWithTooFewCoinsIsRefusedWithTheServersMessage() throws Exception {
        ShopHomeActivity activity = openShop();
        // Index 1 is the crown at 1000 coins, more than the 300 the user holds.
        AlwaysAvailableItem crown = item(activity, 1);

        new ShopAllItemsClickHandler(activity.itemsFragment).onAlwaysAvailableItemClick(null, crown);
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("You don't have enough coins.", ShadowToast.getTextOfLatestToast());
        // The refused purchase leaves the balance at its starting 300.
        assertEquals(300L, ShopRoutes.coins(server));
    }

    @Test
    public void theTicketsTabShowsTheUsersTicketsAndTheWishListTabWhatWasWished() throws Exception {
        // Replaces setUp's wallet so the tickets text reads 7, a value that can't be confused with
        // the default of 1.
        ShopRoutes.setWallet(server, 300, 7);
        long sticker = ShopRoutes.addItem(server, "Star sticker", 50, "STICKER");
        // The sticker is wished through the API before the screen opens, so the wish list tab
        // loads it the first time it is shown.
        BangApiCaller.getInstance().create(ShopService.class).postItemWishes(sticker).execute();
        ShopHomeActivity activity = openShop();

        ((View) activity.binding.tabLayout.getTabAt(0).view).performClick();
        // contentEquals compares the string with the CharSequence the TextView holds, without
        // first turning that text into a String.
        waitFor(() -> "7".contentEquals(activity.ticketFragment.binding.ticketsText.getText()));
        assertEquals("7", activity.ticketFragment.binding.ticketsText.getText().toString());

        ((View) activity.binding.tabLayout.getTabAt(2).view).performClick();
        waitFor(() -> activity.wishItemsFragment.adapter.getItemCount() > 0);
        RecyclerView list = activity.wishItemsFragment.binding.itemList;
        // A measure spec of 0 is UNSPECIFIED with no size; the layout at 1000 by 2000 then gives
        // the rows room to be created.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(shows(list, "Star sticker"));
    }

    @Test
    public void theTicketsTabShowsASignedInUserTheirCoinsAndTicketsNotTheSignInBanner() throws Exception {
        ShopRoutes.setWallet(server, 300, 7);
        ShopHomeActivity activity = openShop();
        ((View) activity.binding.tabLayout.getTabAt(0).view).performClick();
        ShopHomeFragment tickets = activity.ticketFragment;
        // Waits for the response, for pending bindings to be applied and for the ticket count to
        // appear, so the header is checked only after it has been filled from the data.
        waitFor(() -> tickets.shopResponse != null && !tickets.binding.hasPendingBindings()
                && "7".contentEquals(tickets.binding.ticketsText.getText()));

        View header = tickets.binding.appBar;
        assertTrue(shows(header, "300"));
        assertTrue(shows(header, "7"));
        // A signed-in user sees their balances in the header, with no sign-in prompt.
        assertFalse(shows(header, "Sign in"));
    }

    @Test
    public void anEndedRaffleTappedOnTheTicketsTabOpensItsResult() throws Exception {
        // One raffle stand is set up and then ended for this user as a win, as the true passed
        // here and the win asserted below show.
        long stand = ShopRoutes.addStand(server, "Gaming mouse", 1, 1);
        ShopRoutes.endStand(server, stand, 1, true);
        ShopHomeActivity activity = openShop();
        ((View) activity.binding.tabLayout.getTabAt(0).view).performClick();
        ShopHomeFragment tickets = activity.ticketFragment;
        waitFor(() -> tickets.shopResponse != null);
        // Takes the first tangible item in the response, which is the only raffle seeded.
        ShopTicketItem ended = tickets.shopResponse.getTangibleMarketResponse().getTangibleItemResponseList().get(0);

        // what a raffle row of the tab (TicketViewHolder, item_shop_raffle) calls when tapped
        tickets.adapter.ticketClickHandler.onTicketClick(null, ended);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopTicketItemOpenActivity.class.getName(), opened.getComponent().getClassName());
        // The ticket travels as a Parcelable under shop_item, and its name and win flag come
        // through intact.
        ShopTicketItem shown = opened.getParcelableExtra("shop_item");
        assertEquals("Gaming mouse", shown.getItemName());
        assertTrue(shown.isWin());
    }

    @Test
    public void anXpItemBoughtOnTheAllItemsTabIsUsedAtOnceAndItsUseTold() throws Exception {
        // An XP item at 100 coins; buying it from 300 coins leaves 200.
        ShopRoutes.addItem(server, "Double XP", 100, "XP");
        ShopHomeActivity activity = openShop();
        ((View) activity.binding.tabLayout.getTabAt(1).view).performClick(); // all items
        RecyclerView list = activity.itemsFragment.binding.itemList;
        assertTrue(waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            return LfgWriteActivityTest.find(list, "Double XP") != null;
        }));

        LfgWriteActivityTest.tap(list, "Double XP");
        // the purchase answers that an XP item is used as it is bought: the app uses it and tells the server's word
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().contains("PUT /inventories/use")));
        // The dialog has to be showing and contain the server's text; a non-null latest dialog
        // alone could be one that is already closed.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Double XP is now in use.")));
        // 300 coins minus the 100 the XP item cost.
        assertEquals(200L, ShopRoutes.coins(server));
    }

    @Test
    public void aSecondUserSeesTheirOwnCoinsAndWishesNotThoseTheFirstSpentAndWished() throws Exception {
        // The wish made here and the purchase below both belong to the first user.
        BangApiCaller.getInstance().create(ShopService.class).postItemWishes(ShopRoutes.addItem(server, "Star sticker", 50, "STICKER")).execute();
        ShopHomeActivity first = openShop();
        new ShopAllItemsClickHandler(first.itemsFragment).onAlwaysAvailableItemClick(null, item(first, 0));
        // The first user's purchase of 100 coins leaves them with 200.
        assertTrue(waitFor(() -> ShopRoutes.coins(server) == 200));

        AccountScreens.signIn(server, "ravi@example.com");   // a new user on the same server: no coins spent, nothing wished
        ShopHomeActivity activity = openShop();
        ((View) activity.binding.tabLayout.getTabAt(0).view).performClick();
        ShopHomeFragment tickets = activity.ticketFragment;
        // A non-empty coins text shows that a value has been bound, whatever that value turns out
        // to be.
        waitFor(() -> tickets.shopResponse != null && !tickets.binding.hasPendingBindings() && tickets.binding.coinsText.length() > 0);
        assertTrue(shows(tickets.binding.appBar, activity.getString(R.string.shop_home_total_coins)));
        assertEquals("0", tickets.binding.coinsText.getText().toString());   // "My coins": this user's own, not the 200 the first left

        ((View) activity.binding.tabLayout.getTabAt(2).view).performClick();
        // An empty list can't be waited for by its count, so the test waits until the wish list's
        // refresh has stopped, which means its load has ended.
        assertTrue(waitFor(() -> activity.wishItemsFragment.binding != null && !activity.wishItemsFragment.binding.swipeRefresh.isRefreshing()));
        assertEquals(0, activity.wishItemsFragment.adapter.getItemCount());
    }

    @Test
    public void anItemOnSaleOnTheTicketsTabIsNotCoveredAsSoldOut() throws Exception {
        // Puts the sticker on sale, with the question the purchase dialog will ask.
        ShopRoutes.sell(server, ShopRoutes.addItem(server, "Star sticker", 50, "STICKER"), "Buy the Star sticker?");
        ShopHomeActivity activity = openShop();
        ((View) activity.binding.tabLayout.getTabAt(0).view).performClick();
        ShopHomeFragment tickets = activity.ticketFragment;
        RecyclerView list = tickets.binding.recyclerView;
        assertTrue(waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return LfgWriteActivityTest.find(list, "Star sticker") != null;
        }));

        // the card's cover (its second layer) shows sold out, or bought: the market answered the item with no stock
        View card = DataBindingUtil.findBinding(LfgWriteActivityTest.find(list, "Star sticker")).getRoot();
        // The cover is GONE, so the card is shown as available.
        assertEquals(View.GONE, ((android.view.ViewGroup) card).getChildAt(1).getVisibility());
    }

    @Test
    public void buyingASoldOutItemOnTheTicketsTabIsRefusedAndKeepsTheCoins() throws Exception {
        long sticker = ShopRoutes.addItem(server, "Star sticker", 50, "STICKER");
        ShopRoutes.sell(server, sticker, "Buy the Star sticker?");
        AccountScreens.signIn(server, "fan@example.com"); // a fan buys every one in stock
        // 5000 coins pays for 100 purchases at 50 coins each.
        ShopRoutes.setWallet(server, 5000, 0);
        // Each of the 100 purchases must succeed, which emptied the stock in this test.
        for (int i = 0; i < 100; i++) {
            assertTrue(BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(sticker)).execute().isSuccessful());
        }
        // Signs back in as the first user before the screen opens, so the coins shown are the 300
        // from setUp.
        QnaScreens.signInAgain(server, "mina@example.com");

        ShopHomeActivity activity = openShop();
        ((View) activity.binding.tabLayout.getTabAt(0).view).performClick();
        RecyclerView list = activity.ticketFragment.binding.recyclerView;
        assertTrue(waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return LfgWriteActivityTest.find(list, "Star sticker") != null;
        }));
        View card = DataBindingUtil.findBinding(LfgWriteActivityTest.find(list, "Star sticker")).getRoot();
        assertEquals(View.VISIBLE, ((android.view.ViewGroup) card).getChildAt(1).getVisibility()); // drawn sold out
        ((android.view.ViewGroup) card).getChildAt(0).performClick();
        // Confirms the purchase by tapping the dialog's purchase label.
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.purchase));
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("This item is sold out.", ShadowToast.getTextOfLatestToast()); // it was sold all the same
        // The refused purchase leaves the balance at its starting 300.
        assertEquals(300L, ShopRoutes.coins(server));
    }

    @Test
    public void aTurnedShopShowsEachTabOnce() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopHomeActivity.start(caller);
        // The controller is kept, rather than only the activity, so the test can recreate the
        // screen.
        org.robolectric.android.controller.ActivityController<ShopHomeActivity> screen = AccountScreens.toClose(
                Robolectric.buildActivity(ShopHomeActivity.class, shadowOf(caller).getNextStartedActivity()).setup());
        waitFor(() -> screen.get().itemsFragment.adapter != null && screen.get().itemsFragment.adapter.getItemCount() > 0);
        // recreate destroys the activity and builds it again, as a configuration change would,
        // restoring its fragments from saved state.
        screen.recreate();
        // the restored tabs stayed beside the three made anew
        assertEquals(3, screen.get().getSupportFragmentManager().getFragments().size());
        // screen.get() is called inside the lambda, so each poll reads the rebuilt activity and
        // not the destroyed one.
        assertTrue(waitFor(() -> screen.get().itemsFragment.adapter != null && screen.get().itemsFragment.adapter.getItemCount() > 0));
    }

    @Test
    public void coinsSpentOnTheAllItemsTabAreGoneFromTheTicketsTab() throws Exception {
        ShopHomeActivity activity = openShop();
        ShopHomeFragment tickets = activity.ticketFragment;
        // The tickets tab first shows 300, so a later 200 proves the balance changed.
        assertTrue(waitFor(() -> "300".contentEquals(tickets.binding.coinsText.getText())));

        ((View) activity.binding.tabLayout.getTabAt(1).view).performClick();
        new ShopAllItemsClickHandler(activity.itemsFragment).onAlwaysAvailableItemClick(null, item(activity, 0));
        // The activity's result turning RESULT_OK is taken as the sign that the purchase has
        // completed.
        assertTrue(waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK));
        ((View) activity.binding.tabLayout.getTabAt(0).view).performClick();

        // Back on the tickets tab, the balance must read 300 minus the 100 spent.
        waitFor(() -> "200".contentEquals(tickets.binding.coinsText.getText()));
        assertEquals("200", tickets.binding.coinsText.getText().toString());
    }
}
