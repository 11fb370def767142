/*
 * Opens the shop from a plain caller activity, finds its ShopHomeFragment, and waits until the
 * fragment's binding holds the server's ShopResponse. Entries from that response are then passed
 * straight to the fragment's inner click handlers. Each popup is built from the intent the shop
 * started for a result, driven through its listeners, views or confirmation dialog, and its result
 * is handed back to the shop with receiveResult. Outcomes are read from the server: its coin and
 * ticket counts and its request log, where a rise in market loads shows the shop reloading.
 * openShop sets the shop and fragment fields, so every test calls it first.
 */
package com.peldatia.android.moot.feature.popup.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.peldatia.android.moot.R;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.shop.ShopResponse;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.binding.AbstractShopTicketItemsPopupDialogBinding;
import com.peldatia.android.moot.databinding.FragShopHomeBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeFragment;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * The shop's popups opened from its tickets tab: the preview of a profile item, whose OK buys it with
 * coins, and the ticket raffles, entered with the user's tickets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopPopupsTest {

    private ApiStandInServer server;
    /**
     * Set by openShop; close delivers popup results to this activity.
     */
    private ShopHomeActivity shop;
    /**
     * Set by openShop; the tests create the fragment's inner click handlers from this instance.
     */
    private ShopHomeFragment tickets;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "mina@example.com");
        // Gives the account a display name, which the preview shows as its description.
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /** Opens the shop on its tickets tab and waits for what the server sells. */
    private ShopResponse openShop() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopHomeActivity.start(caller);
        shop = AccountScreens.toClose(Robolectric.buildActivity(ShopHomeActivity.class, shadowOf(caller).getNextStartedActivity()).setup()).get();
        // Takes the first fragment of this type among those the shop holds.
        tickets = (ShopHomeFragment) shop.getSupportFragmentManager().getFragments().stream()
                .filter(ShopHomeFragment.class::isInstance).findFirst().get();
        // The fragment's binding carries the parsed ShopResponse; waiting on it ensures the
        // handlers below receive entries the server actually sent.
        FragShopHomeBinding binding = DataBindingUtil.findBinding(tickets.getView());
        waitFor(() -> binding.getShopResponse() != null);
        return binding.getShopResponse();
    }

    private long marketLoads() {
        // Counts the shop's market list requests by matching the exact method and path string the
        // server logs.
        return server.getRequests().stream().filter("GET /v1.5/market/items"::equals).count();
    }

    /** Hands the popup's result back to the shop, as the system does when the popup closes. */
    private void close(Activity popup, IntentForResult started) {
        // Uses the intent recorded when the shop started the popup for a result, so receiveResult
        // matches that request and passes on the popup's code and data.
        shadowOf(shop).receiveResult(started.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
    }

    @Test
    public void thePreviewShowsTheProfileWithTheItemAndItsOkBuysIt() throws Exception {
        ShopRoutes.setWallet(server, 300, 0);
        // sell puts the item on the market with the question the preview shows as its title.
        ShopRoutes.sell(server, ShopRoutes.addItem(server, "Gold badge", 100, "BADGE"), "Wear the Gold badge?");
        ShopResponse market = openShop();

        // The handler is an inner class of the fragment, so it is created from the fragment
        // instance; the first market entry is the Gold badge just put on sale.
        tickets.new ShopItemClickHandler().onItemClick(null, market.getMarketResponse().getItemResponseList().get(0));
        IntentForResult started = shadowOf(shop).getNextStartedActivityForResult();
        ShopPreviewPopupDialog preview = Robolectric.buildActivity(ShopPreviewPopupDialog.class, started.intent).setup().get();
        assertEquals("Wear the Gold badge?", preview.binding.titleText.getText().toString());
        assertEquals("Mina", preview.binding.descText.getText().toString());

        // Confirming sets the preview's result; the coins are awaited only after that result
        // reaches the shop.
        preview.listener.onConfirm(null);
        close(preview, started);
        // 300 - 100 = 200.
        waitFor(() -> ShopRoutes.coins(server) == 200);

        assertEquals(200L, ShopRoutes.coins(server));
        assertTrue(server.getRequests().contains("POST /items/buy"));
    }

    @Test
    public void thePreviewAsksAtItsTopAndNamesTheUserBesideThePicture() throws Exception {
        ShopRoutes.setWallet(server, 300, 0);
        ShopRoutes.sell(server, ShopRoutes.addItem(server, "Gold badge", 100, "BADGE"), "Wear the Gold badge?");
        ShopResponse market = openShop();

        tickets.new ShopItemClickHandler().onItemClick(null, market.getMarketResponse().getItemResponseList().get(0));
        ShopPreviewPopupDialog preview = Robolectric.buildActivity(ShopPreviewPopupDialog.class,
                shadowOf(shop).getNextStartedActivityForResult().intent).setup().get();

        // Reads the views by their layout ids rather than through binding fields, so the title and
        // the name are checked in the views the layout places them in.
        assertEquals("Wear the Gold badge?", ((TextView) preview.findViewById(R.id.dlg_popup_shop_item_title_tv)).getText().toString());
        assertEquals("Mina", ((TextView) preview.findViewById(R.id.dlg_popup_shop_item_desc_tv)).getText().toString());
    }

    @Test
    public void theRaffleBannerOpensTheRafflesAndEnteringOneUsesTheTickets() throws Exception {
        // No coins and 5 tickets; entering the Headset raffle should leave 2.
        ShopRoutes.setWallet(server, 0, 5);
        ShopRoutes.addStand(server, "Headset", 3, 1);
        ShopResponse market = openShop();

        // The banner handler is given the ticket market part of the response the shop loaded.
        tickets.new TicketBannerClickHandler().onBannerClick(null, market.getTangibleMarketResponse());
        IntentForResult started = shadowOf(shop).getNextStartedActivityForResult();
        ShopTicketItemsPopupDialog raffles = Robolectric.buildActivity(ShopTicketItemsPopupDialog.class, started.intent).setup().get();
        // The popup's binding is read off the first child of the content frame, where its layout
        // was set.
        AbstractShopTicketItemsPopupDialogBinding binding = DataBindingUtil.findBinding(
                ((ViewGroup) raffles.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView list = binding.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Robolectric does not lay out the list by itself; measuring and laying it out creates the
        // row views that the shows check and the click need.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(shows(list, "Headset"));

        // Tapping the first row asks for confirmation in a CustomDialog, and its positive button
        // enters the raffle.
        list.getChildAt(0).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The empty layout becoming visible marks the entry as finished.
        waitFor(() -> binding.emptyLayout.getVisibility() == View.VISIBLE);

        assertEquals(2L, ShopRoutes.tickets(server));
        binding.emptyLayout.performClick();
        waitFor(() -> binding.emptyLayout.getVisibility() != View.VISIBLE);
        binding.closeButton.performClick();
        assertTrue(raffles.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(raffles).getResultCode());
        // Counted just before the result goes back, so any later load is the shop's reaction to
        // it.
        long loads = marketLoads();
        close(raffles, started);
        // A new market load shows the shop refreshed after the raffle popup returned RESULT_OK.
        assertTrue(waitFor(() -> marketLoads() > loads));
    }

    @Test
    public void theRafflesShowEachPrizesPicture() throws Exception {
        ShopRoutes.setWallet(server, 0, 5);
        ShopRoutes.addStand(server, "Headset", 3, 1);
        ShopResponse market = openShop();

        tickets.new TicketBannerClickHandler().onBannerClick(null, market.getTangibleMarketResponse());
        ShopTicketItemsPopupDialog raffles = AccountScreens.toClose(Robolectric.buildActivity(ShopTicketItemsPopupDialog.class,
                shadowOf(shop).getNextStartedActivityForResult().intent).setup()).get();
        RecyclerView list = raffles.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measures at an exact width of 1080 and at most 2000 high, then lays out within that, so
        // the rows get real sizes.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        // The picture is the second child of the placeholder's parent, reached through the
        // placeholder's id.
        android.widget.ImageView picture = (android.widget.ImageView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.item_shop_raffle_item_placeholder_iv).getParent()).getChildAt(1);

        // the prize's picture is loaded (it had no address: an empty space above its name)
        assertTrue(waitFor(() -> picture.getDrawable() != null));
    }
}
