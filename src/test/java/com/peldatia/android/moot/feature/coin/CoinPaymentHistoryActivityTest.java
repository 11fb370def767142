/*
 * Tests the coin payment history screen in Robolectric against an API server started before each
 * test and stopped after it. Tests seed the wallet and shop through ShopRoutes and buy items with
 * the real ItemService client. They then open the screen through open, which goes through
 * CoinPaymentHistoryActivity.start so the intent extras are the ones a caller builds. Assertions
 * read the screen's adapter, binding and loading flag directly. waitFor polls until the
 * asynchronous history request has been answered. Two tests reach the screen another way: through
 * the profile tab's coins row, and through a link handled by BridgeActivity.
 */
package com.peldatia.android.moot.feature.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.stubs.server.AccountRoutes;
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

import java.util.Collections;

/** Coin payment history, opened the way the shop's coin header opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinPaymentHistoryActivityTest {

    /**
     * Started fresh in setUp and stopped in tearDown, so no wallet, items or request log carry
     * over between tests.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Starts the history from a throwaway host activity with the given coin and ticket counts and
     * takes the intent Robolectric recorded instead of launching it. It then builds the screen
     * from that intent. toClose registers the controller so tearDown closes it.
     */
    private static CoinPaymentHistoryActivity open(long coin, long ticket) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CoinPaymentHistoryActivity.start(caller, coin, ticket);
        Intent started = shadowOf(caller).getNextStartedActivity();
        return AccountScreens.toClose(Robolectric.buildActivity(CoinPaymentHistoryActivity.class, started).setup()).get();
    }

    @Test
    public void showsTheCoinPurchasesNewestFirst() throws Exception {
        // 500 coins cover both purchases (100 + 150 = 250), which leaves the 250 coins passed to
        // open below.
        ShopRoutes.setWallet(server, 500, 3);
        ItemService items = BangApiCaller.getInstance().create(ItemService.class);
        // Each successful buy should add one entry to the server's payment history. Asserting
        // success here makes a refused purchase fail at this line and not later as a count
        // mismatch.
        assertTrue(items.buyItem(new ItemBuyParams(ShopRoutes.addItem(server, "Gold badge", 100, "BADGE"))).execute().isSuccessful());
        assertTrue(items.buyItem(new ItemBuyParams(ShopRoutes.addItem(server, "Red name", 150, "PROFILE_NAME_COLOR"))).execute().isSuccessful());

        CoinPaymentHistoryActivity activity = open(250, 3);
        // waitFor's result is not asserted here, so the count is checked again on the next line.
        waitFor(() -> activity.adapter.getItemCount() == 2);

        assertEquals(2, activity.adapter.getItemCount());
        // The later purchase comes first, newest-first, and a spend is recorded as a negative coin
        // amount (150 spent gives -150).
        assertEquals("Red name", activity.adapter.payments.get(0).getTitle());
        assertEquals(-150L, activity.adapter.payments.get(0).getCoin());
        assertEquals("Gold badge", activity.adapter.payments.get(1).getTitle());
        // With entries present, the no-data subtitle stays hidden.
        assertEquals(View.GONE, activity.binding.subtitleView.getVisibility());
        // Confirms the list came from the payment history endpoint.
        assertTrue(server.getRequests().contains("GET /v1.1/payment/history"));
    }

    @Test
    public void anEmptyHistoryShowsTheNoDataText() throws Exception {
        CoinPaymentHistoryActivity activity = open(0, 0);
        // The adapter is empty both before and after an empty answer. Waiting for the request and
        // for loading to turn false is the only way to know the answer arrived.
        waitFor(() -> server.getRequests().contains("GET /v1.1/payment/history") && !activity.loading);

        assertFalse(activity.loading);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.binding.subtitleView.getVisibility());
    }

    @Test
    public void aPurchaseWithTooFewCoinsIsRefusedAndNotRecorded() throws Exception {
        // 50 coins against an item priced at 100.
        ShopRoutes.setWallet(server, 50, 0);
        long itemNo = ShopRoutes.addItem(server, "Gold badge", 100, "BADGE");
        ItemService items = BangApiCaller.getInstance().create(ItemService.class);
        // The server refuses with 422 and leaves the wallet at 50, so no payment may be recorded
        // for it.
        assertEquals(422, items.buyItem(new ItemBuyParams(itemNo)).execute().code());
        assertEquals(50L, ShopRoutes.coins(server));

        CoinPaymentHistoryActivity activity = open(50, 0);
        waitFor(() -> server.getRequests().contains("GET /v1.1/payment/history") && !activity.loading);
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void theCoinsRowOfTheOwnProfileOpensTheHistory() throws Exception {
        // Signs in and names the account so the profile tab has a user to load.
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        // Opens the main screen on tab index 5, where the coins row is expected.
        MainActivity main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup()).get();
        View screen = main.findViewById(android.R.id.content);
        String coins = main.getString(R.string.scr3_bio_coins);
        // The request log is the failure message, showing what the screen asked for if the row
        // never appears.
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(screen, coins) != null));

        ((View) LfgWriteActivityTest.find(screen, coins).getParent().getParent()).performClick();

        // Reading the next started activity shows whether the click on the row started the history
        // screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        // Compares class names with a null check, so a missing start fails as an assertion and not
        // as a NullPointerException.
        assertEquals(CoinPaymentHistoryActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    @Test
    public void aCoinHistoryLinkShowsTheUsersCoinsAndTickets() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        ShopRoutes.setWallet(server, 250, 3);
        // A task of two activities is reported, so the bridge sees the link as opened over a
        // running app.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2; // the link opened over the app
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        BridgeActivity bridge = AccountScreens.toClose(Robolectric.buildActivity(BridgeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("moot://coinhistory"))).setup()).get();
        assertTrue(waitFor(() -> shadowOf(bridge).peekNextStartedActivity() != null));
        CoinPaymentHistoryActivity activity = AccountScreens.toClose(Robolectric.buildActivity(CoinPaymentHistoryActivity.class,
                shadowOf(bridge).getNextStartedActivity()).setup()).get();
        View screen = activity.findViewById(android.R.id.content);

        // The link carries no counts, so the 250 coins and 3 tickets shown can only come from the
        // wallet seeded above.
        assertTrue(waitFor(() -> LfgWriteActivityTest.find(screen, "250") != null)); // the link showed 0 coins and 0 tickets
        assertTrue(LfgWriteActivityTest.find(screen, "3") != null);
    }
}
