package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.UserInfo;

import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;


/** The LFG recommendations: the LFG posts written in the server's LFG lounge, listed by its LfgFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LfgRecommendActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Starts with a user signed in; later tests switch users through AccountScreens and
        // QnaScreens.
        server = LfgWriteActivityTest.startSignedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheLfgPostsWrittenInTheLounge() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // The last argument is 3 here and 0 in the full-card test, where it gives a one-of-one
        // card.
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 3);

        // Built with no intent extras, so the list must find its lounge from the server alone.
        ActivityController<LfgRecommendActivity> recommendScreen = Robolectric.buildActivity(LfgRecommendActivity.class).setup();
        LfgRecommendActivity recommend = recommendScreen.get();
        View root = recommend.getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "Need a healer") != null);

        // The server's request log is the failure message, showing which calls the screen made if
        // the post never appeared.
        assertTrue(server.getRequests().toString(), AccountScreens.shows(root, "Need a healer"));
        recommendScreen.close();
    }

    @Test
    public void aFullLfgsCardCountsItsPlayers() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // With 0, the card counts only its writer: one player of one.
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Just me", 0);

        ActivityController<LfgRecommendActivity> recommendScreen = Robolectric.buildActivity(LfgRecommendActivity.class).setup();
        View root = recommendScreen.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "Just me") != null);
        // its button read "Full (%1$d/%2$d)"
        assertNotNull(LfgWriteActivityTest.find(root, "Full (1/1)"));
        recommendScreen.close();
    }

    @Test
    public void aPlayerWithAGameIdForTheLoungeOpensItsInputFromTheHomesLfgHeader() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        GameAccounts accounts = new GameAccounts();
        // The stat account's first field is this lounge's number, so the user has a game id saved
        // for the lounge under test.
        accounts.setStatAccountList(Collections.singletonList(new StatAccount(loungeNo, null, "PC", 0L, "Raider42")));
        // Saved before MainActivity is built, so the home reads these accounts on its first load.
        BangApiCaller.getInstance().create(UserService.class).setGameAccounts(UserInfo.getUserNo(), accounts).execute();
        // The extra picks the starting main tab; the fragment then shown must own R.id.tab_layout,
        // whose index 2 holds the LFG page.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 3)).setup();
        MainActivity main = mainScreen.get();
        Fragment homeTab = main.getCurrentTabFragment();
        ((TabLayout) homeTab.getView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        View root = main.getWindow().getDecorView();
        // Waiting for the board's More text first makes sure the LFG page has loaded before the
        // header link is checked.
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> LoungeScreens.shows(root, "LFG Board More")));
        // the header took the game accounts but never looked at them again, so its link stayed hidden
        assertTrue(LoungeScreens.waitFor(() -> LoungeScreens.shows(root, main.getString(R.string.lfg_input_game_id))));
        // Found by its string resource, so the tap does not depend on the wording.
        LfgWriteActivityTest.tap(root, main.getString(R.string.lfg_input_game_id));
        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // next one or null.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LfgRecommendInputActivity.class.getName(), started.getComponent().getClassName());
        mainScreen.close();
    }

    @Test
    public void theHomesLfgFooterOpensTheLoungesLfgBoard() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 3)).setup();
        MainActivity main = mainScreen.get();
        ((TabLayout) main.getCurrentTabFragment().getView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        View root = main.getWindow().getDecorView();
        // The footer's text joins the lounge name with the board label.
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> LoungeScreens.shows(root, "Squad lounge LFG Board More")));
        LfgWriteActivityTest.tap(root, "Squad lounge LFG Board More");
        Intent started = shadowOf(main).getNextStartedActivity();
        // it opened the game id input instead
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The board number passed on is the lounge number times 100 plus 2, the board the posts
        // are written to; for example, lounge 7 gives 702.
        assertEquals(loungeNo * 100 + 2, started.getLongExtra("board_no", 0));
        mainScreen.close();
    }

    @Test
    public void aTurnedScreenListsTheLfgPostsInOneList() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 3);
        ActivityController<LfgRecommendActivity> recommendScreen = Robolectric.buildActivity(LfgRecommendActivity.class).setup();

        // the list brought back lay under a second one added anew, both loading the posts
        recommendScreen.recreate();
        View root = recommendScreen.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "Need a healer") != null);
        assertTrue(AccountScreens.shows(root, "Need a healer"));
        // Exactly one fragment means the restored list is reused and not joined by a new one.
        assertEquals(1, recommendScreen.get().getSupportFragmentManager().getFragments().size());
        recommendScreen.close();
    }

    @Test
    public void aPlayerJoiningAGroupFilledWhileTheHomesLfgTabWasOpenIsToldOnce() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // With 1, one more player fits, and the join made below by another user takes that slot.
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 1);
        // All nulls and an empty map ask for the whole LFG board; only one post was written, so
        // item 0 is it.
        long lfgNo = BangApiCaller.getInstance().create(BoardService.class).getLfgPosts(loungeNo, loungeNo * 100 + 2, null, null, null, null, null, null,
                Collections.emptyMap()).execute().body().getItems().get(0).getPostNo();
        // The home is built for a user other than the one signed in at setUp.
        AccountScreens.signIn(server, "late@example.com");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 3)).setup();
        MainActivity main = mainScreen.get();
        ((TabLayout) main.getCurrentTabFragment().getView().findViewById(R.id.tab_layout)).getTabAt(2).select();
        View root = main.getWindow().getDecorView();
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> LfgWriteActivityTest.find(root, "Join") != null));
        // another player takes the last slot while the tab is open
        AccountScreens.signIn(server, "joiner@example.com");
        // The join goes straight through the API client, so the open tab still shows the group as
        // joinable.
        BangApiCaller.getInstance().create(BoardService.class).lfgJoin(lfgNo, "Sniper7").execute();
        // Back to the second user, so the tap below joins as them.
        QnaScreens.signInAgain(server, "late@example.com");
        // Counted before the tap, so only toasts caused by this join are compared.
        int toasts = ShadowToast.shownToastCount();
        LfgWriteActivityTest.tap(root, "Join");
        // The tap asks for a game id in a CustomDialog; checking for its edit text keeps an
        // earlier dialog from being taken for it.
        assertTrue(LoungeScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().findViewById(R.id.edittext) != null));
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Tobin#4471");
        gameId.getPositiveButton().performClick();
        // After the first new toast, idling the looper lets any later toast from the same refusal
        // show before the count is checked.
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> ShadowToast.shownToastCount() > toasts));
        shadowOf(Looper.getMainLooper()).idle();
        // the join's callback toasted the refusal after its ToastApiCallback had toasted it: twice
        assertEquals("This group is full.", ShadowToast.getTextOfLatestToast());
        // One toast more than before the tap: the refusal is shown once.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        mainScreen.close();
    }
}
