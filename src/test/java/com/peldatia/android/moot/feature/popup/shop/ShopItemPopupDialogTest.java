/*
 * Drives the item detail popup against a server started fresh in setUp. Each test seeds the wallet
 * and an item through ShopRoutes, then fetches that item's detail over ShopService, so the popup
 * receives the same object the server answers. The popup is then built with that object as an
 * extra. A buy is triggered by calling the popup's item action listener directly rather than
 * tapping. The outcome is read from the server's coin count, the popup's finishing state and
 * result code, or the latest toast.
 */
package com.peldatia.android.moot.feature.popup.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.shop.ShopDetailItem;
import com.peldatia.android.moot.feature.account.AccountScreens;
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
import org.robolectric.shadows.ShadowToast;

/**
 * An item's detail popup, opened with the item the server answers, as the coin screen opens
 * it: buying it with coins, refused when the coins are short.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopItemPopupDialogTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown, so wallets and items never
     * carry over between tests.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Signs in before any request, so the ShopService calls in the tests run as a signed-in
        // account.
        AccountScreens.signIn(server, "mina@example.com");
    }

    @After
    public void tearDown() {
        // Closes the screens registered through AccountScreens.toClose while the server is still
        // running, then stops it.
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Builds the popup the way a caller would start it: setup() runs it through create, start and
     * resume, and toClose registers it so tearDown closes it.
     */
    private static ShopItemPopupDialog open(ShopDetailItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopItemPopupDialog.class);
        intent.putExtra("event_popup_achievement", item);
        return AccountScreens.toClose(Robolectric.buildActivity(ShopItemPopupDialog.class, intent).setup()).get();
    }

    @Test
    public void buysTheItemWithCoinsAndCloses() throws Exception {
        // 300 coins and 0 of the second wallet amount; buying the 100-coin item leaves 300 - 100 =
        // 200, which the end of the test checks.
        ShopRoutes.setWallet(server, 300, 0);
        // addItem returns the new item's number, and fetching its detail gives the popup the
        // object the server itself returns rather than one built in the test.
        ShopDetailItem item = BangApiCaller.getInstance().create(ShopService.class)
                .getDetailItem(ShopRoutes.addItem(server, "Gold badge", 100, "BADGE")).execute().body();
        ShopItemPopupDialog dialog = open(item);
        assertEquals("Gold badge", dialog.binding.nameText.getText().toString());

        // Calls the buy handler with a null view; the purchase completes asynchronously, so the
        // test waits for the popup to start finishing before checking.
        dialog.itemActionListener.onBuyClick(null, item);
        waitFor(dialog::isFinishing);

        assertEquals(200L, ShopRoutes.coins(server));
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
    }

    @Test
    public void aBuyWithTooFewCoinsShowsTheServersMessageAndKeepsThePopup() throws Exception {
        // 50 coins against a 1000-coin price, so the buy must be refused, the balance stay at 50
        // and the popup stay open.
        ShopRoutes.setWallet(server, 50, 0);
        ShopDetailItem item = BangApiCaller.getInstance().create(ShopService.class)
                .getDetailItem(ShopRoutes.addItem(server, "Crown", 1000, "BADGE")).execute().body();
        ShopItemPopupDialog dialog = open(item);

        dialog.itemActionListener.onBuyClick(null, item);
        // The refusal arrives asynchronously, so the test waits until any toast has been shown.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("You don't have enough coins.", ShadowToast.getTextOfLatestToast());
        assertEquals(50L, ShopRoutes.coins(server));
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void anItemNotOnSaleShowsItsPriceNotACutToNothing() throws Exception {
        // No wallet is set and nothing is put on sale, so only the item's own price of 100 is in
        // play.
        ShopDetailItem item = BangApiCaller.getInstance().create(ShopService.class)
                .getDetailItem(ShopRoutes.addItem(server, "Gold badge", 100, "BADGE")).execute().body();
        ShopItemPopupDialog dialog = open(item);

        // the price asked read 0, beside the item's 100 as the price before a cut
        assertEquals("100", dialog.binding.discountText.getText().toString());
        // With no cut, the second price view is hidden, so a single price shows.
        assertEquals(android.view.View.GONE, dialog.binding.priceText.getVisibility());
    }
}
