/*
 * Robolectric tests of the screen that opens an ended raffle ticket, with no server involved. Each
 * ticket is parsed from JSON through the app's shared Gson and passed as the shop_item extra. The
 * screen's title is then checked for the win text or the fail text. A tap on the root view
 * finishes the screen. setUp only points ApplicationHolder at the test application.
 */
package com.peldatia.android.moot.feature.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.feature.account.AccountScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opening a ticket: the ended raffle, in the server's form, shows win or fail. Its only
 * caller (ShopSaleItemsFragment) stays out of the build, so it is opened with the intent it built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopTicketItemOpenActivityTest {

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        // The static field is set directly as well as through init, so the holder refers to this
        // test's application whatever init did with an earlier one.
        ReflectionHelpers.setStaticField(ApplicationHolder.class, "application", RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
    }

    private static ShopTicketItemOpenActivity open(boolean win) {
        // Parsing JSON with the app's Gson builds the ticket the way a server response would; end
        // and open are always true and only win varies.
        ShopTicketItem ticket = GsonSingleton.getGson().fromJson("{\"tangibleItemStandNo\":3,\"itemName\":\"Headset\","
                + "\"enteringCount\":2,\"end\":true,\"open\":true,\"win\":" + win + "}", ShopTicketItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopTicketItemOpenActivity.class);
        intent.putExtra("shop_item", ticket);
        return AccountScreens.toClose(Robolectric.buildActivity(ShopTicketItemOpenActivity.class, intent).setup()).get();
    }

    @Test
    public void anOpenedTicketShowsWinOrFailAndATapCloses() {
        ShopTicketItemOpenActivity won = open(true);
        assertEquals("You won!", String.valueOf(won.binding.titleText.getText()));
        // A second screen is opened within the same test to check the fail text.
        assertEquals("Better luck next time", String.valueOf(open(false).binding.titleText.getText()));

        won.binding.getRoot().performClick();
        // The tap on the root leaves the screen finishing.
        assertTrue(won.isFinishing());
    }
}
