package com.peldatia.android.moot.feature.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.CacheUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.DlgPopupTradeItemBinding;
import com.peldatia.android.moot.binding.TradingWriteFormBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Writing a trading post: the writer opened from the lounge's write menu (startWrite with TRADING),
 * the server's trading form picked and filled, the post sent and read back from the stand-in server;
 * the form's options picked stay when the screen turns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeWriteActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LfgWriteActivityTest.startSignedIn();
        // a writer starts from the last form sent in the app's process, here an earlier test's
        Field lastForms = CacheUtil.class.getDeclaredField("cache");
        lastForms.setAccessible(true);
        ((Map<?, ?>) lastForms.get(null)).clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The trading writer opened from the lounge's write menu, as the lounge opens it. */
    private static ActivityController<TradeWriteActivity> openWriter() throws Exception {
        Lounge lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(1L).execute().body();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PostCreateActivity.startWrite(home, lounge, PostCreateActivity.PostType.TRADING);
        Intent[] started = new Intent[1];
        AccountScreens.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("the trading writer was not started", started[0]);
        return Robolectric.buildActivity(TradeWriteActivity.class, started[0]).setup();
    }

    /** The writer's form, once it shows. */
    private static TradingWriteFormBinding form(TradeWriteActivity writer) throws InterruptedException {
        AccountScreens.waitFor(() -> writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(1) != null);
        return (TradingWriteFormBinding) ((DragDropViewHolder<?, ?, ?>)
                writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(0)).getBinding();
    }

    /** Picks the first goods the picker finds for "Swo" and types the post's text. */
    private static void pickGoodsAndWrite(TradeWriteActivity writer, TradingWriteFormBinding form) throws InterruptedException {
        // the goods row, under the game id, opens the goods picker
        ((ViewGroup) form.badgeView.getParent().getParent()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DlgPopupTradeItemBinding goods = DataBindingUtil.findBinding(
                LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), null));
        goods.inputField.setText("Swo");
        AccountScreens.waitFor(() -> goods.recyclerView.findViewHolderForAdapterPosition(0) != null);
        goods.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        goods.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) LfgWriteActivityTest.find(writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(1).itemView, null))
                .setText("Fair price, quick trade.");
    }

    @Test
    public void writesATradingPostOnTheServersForm() throws Exception {
        ActivityController<TradeWriteActivity> writerScreen = openWriter();
        TradeWriteActivity writer = writerScreen.get();
        TradingWriteFormBinding form = form(writer);
        // With no form chosen yet the writer asks for one; its fields come from the server's form.
        LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Items").performClick();
        AccountScreens.waitFor(() -> form.formLayout.getChildCount() > 0);
        // the form's Grade row opens its options
        View grade = LfgWriteActivityTest.find(form.formLayout, "Grade");
        LfgWriteActivityTest.pick(((ViewGroup) grade.getParent()).getChildAt(1), "Epic");
        // the clear badge empties the game id; Buy, then Sell, each keep it and set the post's side
        form.titleEdit.setText("Trader");
        form.badgeView.performClick();
        assertEquals("", form.titleEdit.getText().toString());
        form.titleEdit.setText("Trader7");
        LfgWriteActivityTest.tap(form.getRoot(), writer.getString(R.string.trading_create_trading_type_buy));
        LfgWriteActivityTest.tap(form.getRoot(), writer.getString(R.string.trading_create_trading_type_sell));
        pickGoodsAndWrite(writer, form);

        Post stored = LfgWriteActivityTest.post(writer);
        assertEquals("Items #" + TradeWriteActivity.TradeType.SELL.getTitle() + " #Sword", stored.getTitle());
        Post.Content.Trading trading = (Post.Content.Trading) stored.getContents().get(0).getContent();
        assertEquals(1, trading.getTradingFormCode());
        assertEquals(101L, trading.getGoodsNo());
        assertEquals("Trader7", trading.getGameId());
        assertEquals(TradeWriteActivity.TradeType.SELL.getCode(), trading.getTradingType());
        // the server keeps the grade picked, as the trading list's cards show it
        assertEquals("Epic", trading.getPropertyList().get(0).getOptionName());
        writerScreen.close();
    }

    @Test
    public void theGradePickedStaysWhenTheScreenTurns() throws Exception {
        ActivityController<TradeWriteActivity> writerScreen = openWriter();
        TradingWriteFormBinding form = form(writerScreen.get());
        LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Items").performClick();
        AccountScreens.waitFor(() -> form.formLayout.getChildCount() > 0);
        View grade = LfgWriteActivityTest.find(form.formLayout, "Grade");
        LfgWriteActivityTest.pick(((ViewGroup) grade.getParent()).getChildAt(1), "Epic");
        form.titleEdit.setText("Trader7");

        writerScreen.recreate();
        // the turned screen reads its form again; the side and the goods are picked again
        TradeWriteActivity writer = writerScreen.get();
        TradingWriteFormBinding turned = form(writer);
        AccountScreens.waitFor(() -> turned.formLayout.getChildCount() > 0);
        LfgWriteActivityTest.tap(turned.getRoot(), writer.getString(R.string.trading_create_trading_type_sell));
        pickGoodsAndWrite(writer, turned);

        Post stored = LfgWriteActivityTest.post(writer);
        Post.Content.Trading trading = (Post.Content.Trading) stored.getContents().get(0).getContent();
        assertEquals(1, trading.getPropertyList().size());
        assertEquals("Epic", trading.getPropertyList().get(0).getOptionName());
        writerScreen.close();
    }
}
