/*
 * Walks the name-colour mix flow across four popups. Each popup is built from the intent its
 * opener started, and its result is handed back by hand, because Robolectric does not deliver
 * results between activities on its own. setUp funds the wallet with 1000 coins, buys Red for 100,
 * and adds Blue and the 300-coin mix item without buying them; a test buys Blue only when it needs
 * two colours. Steps are driven through listeners, clicks and the CustomDialog positive button,
 * with waitFor covering the server calls. The end state is read back from the server's coin count
 * and inventory.
 */
package com.peldatia.android.moot.feature.popup.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Mixing a name colour in the shop: the mix item on the all-items tab opens the preview, then the mix
 * popup with a colour picker for each step, then the complete popup that renames the made colour, which the
 * inventory reads back. With fewer than two colours owned the preview refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopMixPopupsTest {

    private ApiStandInServer server;
    /**
     * Item number of the Blue colour, added but not bought in setUp, so each test decides whether
     * one or two colours are owned.
     */
    private long blue;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "mina@example.com");
        // 1000 coins; buying Red for 100 leaves 900 at the start of every test, which the refusal
        // test checks stays untouched.
        ShopRoutes.setWallet(server, 1000, 0);
        buy(ShopRoutes.addNameColor(server, "Red", 100, "ff0000"));
        blue = ShopRoutes.addNameColor(server, "Blue", 100, "0000ff");
        // The mix item the all-items tab lists; with its 300 price a full mix ends at 1000 - 100 -
        // 100 - 300 = 500.
        ShopRoutes.addItem(server, "Color mix", 300, "CUSTOM_NAME_COLOR");
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Buys as the signed-in account and fails at once if the server refuses, so a setup problem
     * shows up here and not later as a wrong colour list.
     */
    private static void buy(long itemNo) throws Exception {
        assertTrue(BangApiCaller.getInstance().create(ItemService.class).buyItem(new ItemBuyParams(itemNo)).execute().isSuccessful());
    }

    /** The shop on its all-items tab with the mix item tapped; returns the preview it opens. */
    private static ShopMixNameColorPreviewPopupDialog openPreview(ShopHomeActivity[] shop) throws Exception {
        // A plain activity is used as the caller so the intent ShopHomeActivity.start sends can be
        // read back from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShopHomeActivity.start(caller);
        // The array slot hands the shop back to the test, since the method's return value is the
        // preview.
        shop[0] = AccountScreens.toClose(Robolectric.buildActivity(ShopHomeActivity.class, shadowOf(caller).getNextStartedActivity()).setup()).get();
        View root = shop[0].getWindow().getDecorView();
        View tab = find(root, "All Items");
        // The text found is a label inside the tab; climbing to its first clickable ancestor
        // reaches the view that handles the tap.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The tab's items load from the server, so the mix item can only be tapped once it
        // appears.
        waitFor(() -> find(root, "Color mix") != null);
        tap(root, "Color mix");
        return open(shop[0], ShopMixNameColorPreviewPopupDialog.class);
    }

    /** The popup the caller started last, built from its intent. */
    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started popup
        // can be opened only once.
        Intent started = shadowOf(caller).getNextStartedActivity();
        // Fails fast if the caller started a screen other than the one expected.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return AccountScreens.toClose(Robolectric.buildActivity(type, started).setup()).get();
    }

    /** Hands the finished popup's result back to the activity that started it. */
    private static void back(Activity caller, Activity popup) {
        // receiveResult matches the request by the popup's own intent, then passes the popup's
        // result code and data to the caller.
        shadowOf(caller).receiveResult(popup.getIntent(), shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
    }

    private static CustomDialog dialog() {
        // The most recently shown dialog, cast to CustomDialog; callers use it right after an
        // action that shows a confirmation.
        return (CustomDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the step's colour picker, checks the colours it lists and picks the first. */
    private static void pick(ShopMixNameColorPopupDialog mix, View step, String... listed) throws Exception {
        // Tapping the step makes the mix popup start the picker, so the picker is opened from mix,
        // not from the shop.
        step.performClick();
        ShopMixColorSelectDialog picker = open(mix, ShopMixColorSelectDialog.class);
        // The colour list is filled from the server, so the test waits for rows before reading the
        // names.
        waitFor(() -> picker.adapter.getItemCount() > 1);
        List<String> names = new ArrayList<>();
        // colorItems is read in its listed order, so the assertion checks order as well as
        // content.
        picker.adapter.colorItems.forEach(item -> names.add(item.getName()));
        assertEquals(Arrays.asList(listed), names);

        // Selecting the first colour is what enables the confirm area; the assertion catches a
        // selection that did not take.
        picker.actionListener.onItemSelected(null, picker.adapter.colorItems.get(0));
        assertTrue(picker.binding.colorListBackground.isEnabled());
        picker.binding.colorListBackground.performClick();
        // The confirm area opens a CustomDialog whose positive button completes the pick, and back
        // then delivers the picker's result to the mix popup.
        dialog().getPositiveButton().performClick();
        back(mix, picker);
    }

    @Test
    public void mixesTwoOwnedColorsIntoANewColorAndRenamesIt() throws Exception {
        // Owning both Red and Blue gives the mix its two colours.
        buy(blue);
        ShopHomeActivity[] shop = new ShopHomeActivity[1];
        ShopMixNameColorPreviewPopupDialog preview = openPreview(shop);
        assertEquals("Color mix", preview.binding.profileText.getText().toString());
        // Confirming finishes the preview, and handing its result to the shop is what makes the
        // shop start the mix popup opened next.
        preview.listener.onConfirmClick(null);
        waitFor(preview::isFinishing);
        back(shop[0], preview);

        ShopMixNameColorPopupDialog mix = open(shop[0], ShopMixNameColorPopupDialog.class);
        // The first step lists both owned colours; once Red is taken, the second step lists only
        // Blue, so a colour is not offered against itself.
        pick(mix, mix.binding.selectView, "Red", "Blue");
        pick(mix, mix.binding.secondSelectView, "Blue");
        // The mix control is enabled only once both steps hold a colour.
        assertTrue(waitFor(mix.binding.toggleView::isEnabled));
        mix.binding.toggleView.performClick();
        dialog().getPositiveButton().performClick();
        waitFor(mix::isFinishing);
        back(shop[0], mix);

        ShopMixCompletePopupDialog complete = open(shop[0], ShopMixCompletePopupDialog.class);
        // Before renaming, the made colour is titled from its two parts in pick order, joined by a
        // hyphen.
        assertEquals("Red-Blue", complete.binding.title1.getText().toString());
        complete.binding.header.performClick();
        complete.binding.input.setText("Sunset");
        complete.binding.save.performClick();
        waitFor(complete::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(complete).getResultCode());
        // 1000 - 100 for Red - 100 for Blue - 300 for the mix = 500.
        assertEquals(500L, ShopRoutes.coins(server));
        List<NameColorInventory> colors = BangApiCaller.getInstance().create(ShopService.class)
                .getInventories("PROFILE_NAME_COLOR").execute().body();
        // Red and Blue are the first two name colours in the inventory, so the made colour is at
        // index 2.
        NameColorInventory made = colors.get(2);
        assertEquals("Sunset", made.getItemName());
        // The made colour keeps both source colours as ints in pick order, red then blue.
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, made.getColor());
    }

    @Test
    public void withOneColorOwnedThePreviewRefusesTheMix() throws Exception {
        // Blue is not bought here, so only Red is owned.
        ShopHomeActivity[] shop = new ShopHomeActivity[1];
        ShopMixNameColorPreviewPopupDialog preview = openPreview(shop);
        preview.listener.onConfirmClick(null);
        // The refusal is shown as a CustomDialog rather than as a new screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);

        assertTrue(shows(dialog().getWindow().getDecorView(), preview.getString(R.string.shop_mix_purchase_alert)));
        dialog().getPositiveButton().performClick();
        // Dismissing the alert leaves the preview cancelled, so handing back its result makes the
        // shop start nothing.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
        back(shop[0], preview);
        assertNull(shadowOf(shop[0]).getNextStartedActivity());
        // 900 is setUp's 1000 less Red's 100; the mix's 300 was never charged.
        assertEquals(900L, ShopRoutes.coins(server));
    }
}
