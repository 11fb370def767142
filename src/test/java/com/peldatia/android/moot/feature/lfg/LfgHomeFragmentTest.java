package com.peldatia.android.moot.feature.lfg;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivity;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LfgRecommendInputActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;


/**
 * The main screen's LFG tab: with no game chosen it lists the server's LFG lounges (with
 * their post and player counts); a
 * lounge tapped there shows the LFG posts written in it, and the write button opens the LFG writer
 * for that lounge.
 */
@RunWith(RobolectricTestRunner.class)
public class LfgHomeFragmentTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "party@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheLfgLoungesAndATappedOneShowsItsPostsAndOpensItsWriter() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 3);

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.menu_lfg).performClick();
        LfgHomeFragment lfgTab = (LfgHomeFragment) main.getCurrentTabFragment();
        RecyclerView list = lfgTab.binding.recyclerView;
        // the tab tapped in the bottom bar stayed empty: it loaded only when the intent named it
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(list, "Squad lounge")));
        // its row counts its LFG post and that post's one player, the host (it read "0 Posts", "0 Players")
        assertTrue(LoungeScreens.shows(list, "1 Posts") && LoungeScreens.shows(list, "1 Players"));

        LfgWriteActivityTest.tap(list, "Squad lounge");
        assertTrue(server.getRequests().toString(), waitFor(() -> lfgCardShows(list, "Need a healer")));
        // its slots: the host of the four it asks for; its region as the lounge names it
        assertTrue(lfgCardShows(list, "1/4"));
        assertTrue(lfgCardShows(list, "Asia"));
        // the filter row names its button and the two sorts (it had no words)
        assertTrue(LoungeScreens.shows(list, main.getString(R.string.lfg_filter_title)) && LoungeScreens.shows(list, main.getString(R.string.lfg_sort_new))
                && LoungeScreens.shows(list, main.getString(R.string.lounge_sorting_recommended)));

        // a platform chosen on the filter screen shows in the filter row by its name (the chips read PLATFORM)
        LfgWriteActivityTest.tap(list, main.getString(R.string.lfg_filter_title));
        Intent filterStart = shadowOf(main).getNextStartedActivity();
        ActivityController<LfgFilterActivity> filterScreen = Robolectric.buildActivity(LfgFilterActivity.class, filterStart).setup();
        LfgFilterActivity filter = filterScreen.get();
        View filterRoot = filter.getWindow().getDecorView();
        assertTrue(waitFor(() -> LfgWriteActivityTest.find(filterRoot, "PlayStation 4") != null));
        LfgWriteActivityTest.tap(filterRoot, "PlayStation 4");
        LfgWriteActivityTest.tap(filterRoot, main.getString(R.string.filter_result_button));
        shadowOf(main).receiveResult(filterStart, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "PlayStation 4")));

        lfgTab.binding.addButton.performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(LfgWriteActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(loungeNo, ((Lounge) started[0].getParcelableExtra("lounge_obj")).getLoungeNo());
        filterScreen.close();
        mainScreen.close();
    }

    /** Whether an LFG post card of the list shows the text. */
    private static boolean lfgCardShows(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (list.getChildViewHolder(card) instanceof CommonBinderType.LfgCardBinder && LoungeScreens.shows(card, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPlayerJoinsAndLeavesFromTheLfgTabsCard() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 3);
        AccountScreens.signIn(server, "player@example.com");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        RecyclerView list = ((LfgHomeFragment) mainScreen.get().getCurrentTabFragment()).binding.recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "Squad lounge")));
        LfgWriteActivityTest.tap(list, "Squad lounge");
        assertTrue(waitFor(() -> lfgCardShows(list, "Join")));
        // the label took no taps (the tap opened the post): the action sat on the frame of the host's picture
        LfgWriteActivityTest.tap(list, "Join");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Sniper7");
        gameId.getPositiveButton().performClick();
        assertTrue(server.getRequests().toString(), waitFor(() -> lfgCardShows(list, "2/4") && lfgCardShows(list, "Joined")));

        LfgWriteActivityTest.tap(list, "Joined");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(server.getRequests().toString(), waitFor(() -> lfgCardShows(list, "1/4") && !lfgCardShows(list, "Joined")));
        mainScreen.close();
    }

    @Test
    public void aPlayerWithAGameIdForTheLoungeOpensItsInputFromTheTabsHeader() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        GameAccounts accounts = new GameAccounts();
        accounts.setStatAccountList(Collections.singletonList(new StatAccount(loungeNo, null, "PC", 0L, "Raider42")));
        BangApiCaller.getInstance().create(UserService.class).setGameAccounts(UserInfo.getUserNo(), accounts).execute();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        MainActivity main = mainScreen.get();
        RecyclerView list = ((LfgHomeFragment) main.getCurrentTabFragment()).binding.recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "Squad lounge")));
        LfgWriteActivityTest.tap(list, "Squad lounge");
        assertTrue(waitFor(() -> LoungeScreens.shows(list, main.getString(R.string.lounge_sorting_recommended))));
        LfgWriteActivityTest.tap(list, main.getString(R.string.lounge_sorting_recommended));
        // the lounge was never a stat lounge, so the header's game id link stayed hidden
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(list, main.getString(R.string.lfg_input_game_id))));
        LfgWriteActivityTest.tap(list, main.getString(R.string.lfg_input_game_id));
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(LfgRecommendInputActivity.class.getName(), started[0].getComponent().getClassName());
        mainScreen.close();
    }

    @Test
    public void turningTheScreenWhileTheHistoryLoadsDoesNotCrash() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 3);
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        LfgHomeFragment lfgTab = (LfgHomeFragment) mainScreen.get().getCurrentTabFragment();
        RecyclerView list = lfgTab.binding.recyclerView;
        waitFor(() -> LoungeScreens.shows(list, "Squad lounge"));
        LfgWriteActivityTest.tap(list, "Squad lounge");
        assertTrue(waitFor(() -> lfgCardShows(list, "Need a healer")));
        lfgTab.controller.onPositionClick(null, lfgTab.controller.headerBinder, 1);
        // the old tab's empty text, set after it had left the screen, asked it for a string: IllegalStateException
        mainScreen.recreate();
        mainScreen.close();
    }

    @Test
    public void aLoungesLfgListOfTwoPagesShowsItsSecondPageWhenScrolledToItsEnd() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        for (int i = 1; i <= 25; i++) {
            LfgWriteActivityTest.writeLfgPost(loungeNo, String.format("Need player %02d", i), 3);
        }
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        RecyclerView list = ((LfgHomeFragment) mainScreen.get().getCurrentTabFragment()).binding.recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "Squad lounge")));
        LfgWriteActivityTest.tap(list, "Squad lounge");
        assertTrue(waitFor(() -> lfgCardShows(list, "Need player 25")));

        // the loader at its end asked for the next page by notifying the whole list while it was bound: IllegalStateException
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return lfgCardShows(list, "Need player 01");
        }));
        mainScreen.close();
    }

    @Test
    public void theRecommendedLfgListOfThreePagesShowsEachPostOnce() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        StringBuilder expected = new StringBuilder();
        for (int i = 1; i <= 45; i++) {
            if (i < 45) { // the last one after the list's first load, so that its reload is seen
                LfgWriteActivityTest.writeLfgPost(loungeNo, String.format("Need player %02d", i), 3);
            }
            expected.insert(0, String.format("Need player %02d,", i));
        }
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        MainActivity main = mainScreen.get();
        RecyclerView list = ((LfgHomeFragment) main.getCurrentTabFragment()).binding.recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "Squad lounge")));
        LfgWriteActivityTest.tap(list, "Squad lounge");
        assertTrue(waitFor(() -> LoungeScreens.shows(list, main.getString(R.string.lounge_sorting_recommended))));
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need player 45", 3);
        LfgWriteActivityTest.tap(list, main.getString(R.string.lounge_sorting_recommended));
        assertTrue(waitFor(() -> lfgCardShows(list, "Need player 45"))); // the sort's reload landed
        for (int round = 0; round < 2; round++) { // to the end, back to the top and to the end again
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(server.getRequests().toString(), waitFor(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                // the 45 posts and the four rows around them, and no loader left (it loaded the last page again)
                return lfgCardShows(list, "Need player 01") && list.getAdapter().getItemCount() == 49;
            }));
        }
        StringBuilder listed = new StringBuilder();
        for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            shadowOf(Looper.getMainLooper()).idle();
            View card = list.findViewHolderForAdapterPosition(at).itemView;
            for (int i = 45; i >= 1; i--) {
                if (list.getChildViewHolder(card) instanceof CommonBinderType.LfgCardBinder && LoungeScreens.shows(card, String.format("Need player %02d", i))) {
                    listed.append(String.format("Need player %02d,", i));
                }
            }
        }
        // each page with a next one added another loader, each bound loader asked for the next page, and pages came twice
        assertEquals(expected.toString(), listed.toString());
        mainScreen.close();
    }
    @Test
    public void aPlayerJoiningAGroupFilledWhileTheTabWasOpenIsToldOnce() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 1);
        long lfgNo = BangApiCaller.getInstance().create(BoardService.class).getLfgPosts(loungeNo, loungeNo * 100 + 2, null, null, null, null, null, null,
                Collections.emptyMap()).execute().body().getItems().get(0).getPostNo();
        AccountScreens.signIn(server, "late@example.com");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        RecyclerView list = ((LfgHomeFragment) mainScreen.get().getCurrentTabFragment()).binding.recyclerView;
        assertTrue(waitFor(() -> LoungeScreens.shows(list, "Squad lounge")));
        LfgWriteActivityTest.tap(list, "Squad lounge");
        assertTrue(waitFor(() -> lfgCardShows(list, "Join")));
        // another player takes the last slot while the tab is open
        AccountScreens.signIn(server, "joiner@example.com");
        BangApiCaller.getInstance().create(BoardService.class).lfgJoin(lfgNo, "Sniper7").execute();
        QnaScreens.signInAgain(server, "late@example.com");
        int toasts = ShadowToast.shownToastCount();
        LfgWriteActivityTest.tap(list, "Join");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Tobin#4471");
        gameId.getPositiveButton().performClick();
        assertTrue(waitFor(() -> lfgCardShows(list, "Join") && ShadowToast.shownToastCount() > toasts));
        shadowOf(Looper.getMainLooper()).idle();
        // the join's callback toasted the refusal after its ToastApiCallback had toasted it: twice
        assertEquals("This group is full.", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        mainScreen.close();
    }
}
