package com.peldatia.android.moot.feature.lfg;

import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.moot.binding.LfgTabBinding;
import com.peldatia.android.moot.databinding.DlgPopupUserLfgHistoryBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgHistoryCardBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.popup.UserLfgHistoryPopupDialog;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

/**
 * A teammate's LFG history, opened from a card of the LFG tab's history (for result
 * 3061): it shows the teammate and the LFGs played together; marking the teammate
 * favorite there is stored, handed back on close, and shown on the card.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLfgHistoryPopupDialogTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // No one signs in here; each test brings its own users in through player().
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs a new user in under the name; returns its user number. */
    private long player(String name) throws Exception {
        // The display name is set after signIn because setMyProfile acts on the account that has
        // just signed in.
        long userNo = AccountScreens.signIn(server, name.toLowerCase() + "@example.com");
        BangApiCaller.getInstance().create(UserService.class).setMyProfile(new MyProfileParams(name, null)).execute();
        return userNo;
    }

    @Test
    public void showsTheLfgsPlayedWithATeammateAndMarksItFavorite() throws Exception {
        long lounge = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // Bolt is signed in while the post is created, so Bolt is its host.
        player("Bolt");
        Post post = new Post(lounge, lounge * 100 + 2);
        post.setTitle("Need two");
        post.setContainsLfg(true);
        Post.Content.Lfg lfg = new Post.Content.Lfg();
        // Two needed plus the host makes three slots, which Ray and Mina fill.
        lfg.setNeeded(2);
        post.setContents(Collections.singletonList(new Post.LfgContent(lfg)));
        // The post number is read from the response's post key, because lfgJoin needs it.
        long lfgNo = BangApiCaller.getInstance().create(PostService.class).createPost(lounge, lounge * 100 + 2, post)
                .execute().body().getPostKey().getPostNo();
        player("Ray");
        BangApiCaller.getInstance().create(BoardService.class).lfgJoin(lfgNo, "Ray7").execute();
        // Mina joins last and stays signed in, so the tab below is opened as Mina.
        player("Mina");
        BangApiCaller.getInstance().create(BoardService.class).lfgJoin(lfgNo, "Mina7").execute();

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        MainActivity main = mainScreen.get();
        RecyclerView tab = ((LfgHomeFragment) main.getCurrentTabFragment()).binding.recyclerView;
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(tab, "Squad lounge")));
        tap(tab, "Squad lounge");
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(tab, "Need two")));
        // Clicks the second child of the row bound with LfgTabBinding to switch the list to the
        // history; the wait for "Ray" confirms the switch.
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(tab.getChildAt(i)) instanceof LfgTabBinding) {
                ((ViewGroup) tab.getChildAt(i)).getChildAt(1).performClick();
            }
        }
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(tab, "Ray")));
        // The card's binding is kept, with its colour before marking, so the same card can be
        // compared once the result comes back.
        ItemBoardProfileLfgHistoryCardBinding card = card(tab, "Ray");
        int unmarkedCard = card.hostNameText.getCurrentTextColor();
        tap(tab, "Ray");
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3061, started.requestCode);

        UserLfgHistoryPopupDialog popup = Robolectric.buildActivity(UserLfgHistoryPopupDialog.class, started.intent).setup().get();
        // The popup's binding is taken from the first view under android.R.id.content.
        DlgPopupUserLfgHistoryBinding screen = DataBindingUtil.getBinding(((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0));
        // the teammate as listed, and below a header the one LFG played together
        assertTrue(shows(screen.getRoot(), "Ray") && shows(screen.getRoot(), "Ray7"));
        // The name and game ID were asserted without waiting, but the list fills only after a
        // server reply, so this waits for its item count.
        assertTrue(server.getRequests().toString(), waitFor(() -> screen.recyclerView.getAdapter().getItemCount() == 2));
        // The favorite state shows only as a text colour, so a change of colour is what proves the
        // toggle.
        int unmarked = screen.favoriteText.getCurrentTextColor();
        // The wait that follows holds until the server has answered and the colour has changed.
        screen.statusLayout.performClick();
        assertTrue(server.getRequests().toString(), waitFor(() -> screen.favoriteText.getCurrentTextColor() != unmarked));
        // Closing sets RESULT_OK and puts the updated LfgHistoryBinder under
        // "event_popup_achievement".
        screen.closeButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        Intent result = shadowOf(popup).getResultIntent();
        assertTrue(((LfgHistoryBinder) result.getParcelableExtra("event_popup_achievement")).isFavorite());

        // Asked as Mina, the lounge's favorite list has Ray first, so the mark was stored and not
        // only drawn.
        assertEquals("Ray", BangApiCaller.getInstance().create(BoardService.class).getFavoriteUsers(lounge, Collections.emptyMap())
                .execute().body().getItems().get(0).getUser().getUserName());

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(waitFor(() -> card.hostNameText.getCurrentTextColor() != unmarkedCard));
        mainScreen.close();
    }

    /** The history card of the list that shows the name. */
    private static ItemBoardProfileLfgHistoryCardBinding card(RecyclerView list, String name) {
        // Only views attached to the list are searched, so a card scrolled off screen is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ItemBoardProfileLfgHistoryCardBinding && shows(list.getChildAt(i), name)) {
                return DataBindingUtil.getBinding(list.getChildAt(i));
            }
        }
        // Here the caller would then fail with a NullPointerException on the binding's
        // hostNameText.
        return null;
    }
}
