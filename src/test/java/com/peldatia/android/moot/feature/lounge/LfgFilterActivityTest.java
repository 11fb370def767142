package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The LFG filter opened as the home's filter button opens it: its tags come from the server's LFG lounges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LfgFilterActivityTest {
    /**
     * Shared by setUp, both tests and tearDown; each test starts its own server.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        // Runs after a failing test too, so a failed assertion still stops the server.
        server.stop();
    }

    @Test
    public void picksPlatformAndModeOfTheServersLfgLounge() throws Exception {
        // Three posts share the lounge: PC with mode 2, PS4 with mode 2 and PS4 with mode 1. Only
        // the middle one has both PS4 and mode 2, so it is the post the filtered list must return.
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        lfgPost(loungeNo, "PC", 2L);
        long wanted = lfgPost(loungeNo, "PS4", 2L);
        lfgPost(loungeNo, "PS4", 1L);
        // setup() runs create, start and resume and makes the window visible, so the filter starts
        // loading its tags at once.
        ActivityController<LfgFilterActivity> filterScreen = Robolectric.buildActivity(LfgFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LfgFilterActivity.class)).setup();
        LfgFilterActivity filter = filterScreen.get();
        View root = filter.getWindow().getDecorView();
        // The tags arrive from the server on another thread; waiting for the PS4 label makes the
        // finds and taps below meet a filled screen.
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "PlayStation 4") != null);
        // each section's label stands over its own tags (the code puts the platforms in mic_filter)
        assertEquals("Platform", labelOver(LfgWriteActivityTest.find(root, "PlayStation 4")));
        // labelOver climbs to the tag row and reads the view just before it, so this checks that
        // the mic tags sit under their own heading.
        assertEquals("Mic", labelOver(LfgWriteActivityTest.find(root, "Mic required")));

        // Tapped by the shown label; the result carries the short platform code, which is why
        // "PlayStation 4" comes back as "PS4" below.
        LfgWriteActivityTest.tap(root, "PlayStation 4");
        // The "Duo" mode is expected back as a member count of 2.
        LfgWriteActivityTest.tap(root, "Duo");
        filter.filterBinding.resultButton.performClick();

        // The result button sets the result and finishes the screen; both are read from the
        // Robolectric shadow, with no caller activity involved.
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        LoungeFilterParam chosen = shadowOf(filter).getResultIntent().getParcelableExtra("lfg_filter_param");
        assertEquals(loungeNo, chosen.getLoungeNo());
        assertEquals("PS4", chosen.getTag());
        assertEquals(2L, chosen.getMemberCount());
        // the LFG list asks with the filter as LfgHomePresenter sends it, and gets only what it matches
        List<Post> listed = BangApiCaller.getInstance().create(BoardService.class).getLfgPosts(loungeNo, loungeNo * 100 + 2,
                chosen.getTag().toUpperCase(), chosen.getMemberCount(), null, null, null, null, new HashMap<>()).execute().body().getItems();
        // Only the PS4 mode-2 post matches: the PC post differs in platform and the other PS4 post
        // in mode.
        assertEquals(1, listed.size());
        assertEquals(wanted, listed.get(0).getPostNo());
        filterScreen.close();
    }

    @Test
    public void aPickedPlatformTagShowsItsOnIconAndTheOthersTheirOffIcon() throws Exception {
        LfgRoutes.addLfgLounge(server, "Squad lounge");
        ActivityController<LfgFilterActivity> filterScreen = Robolectric.buildActivity(LfgFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LfgFilterActivity.class)).setup();
        View root = filterScreen.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "PlayStation 4") != null);
        // Only the PS4 tag is picked; PC stays unpicked to give the off-icon case.
        LfgWriteActivityTest.tap(root, "PlayStation 4");

        // the tags loaded the item's image url, which platform tags have none of, so they drew no icon
        ImageView picked = iconOf(LfgWriteActivityTest.find(root, "PlayStation 4"));
        ImageView other = iconOf(LfgWriteActivityTest.find(root, "PC"));
        // Picked and unpicked icons are told apart by intrinsic width: 48 for the picked one and
        // 24 for the other. The wait covers image loading, and widthOf reads 0 while no drawable
        // is set.
        assertTrue(LoungeScreens.waitFor(() -> widthOf(picked) == 48 && widthOf(other) == 24));
        filterScreen.close();
    }

    private static ImageView iconOf(View tagText) {
        // Expects the tag's text and icon to share a parent with the icon as its first child;
        // another tag layout would fail the cast.
        return (ImageView) ((ViewGroup) tagText.getParent()).getChildAt(0);
    }

    private static int widthOf(ImageView icon) {
        // Returns 0 instead of throwing while no drawable is set, so the wait can keep polling.
        return icon.getDrawable() == null ? 0 : icon.getDrawable().getIntrinsicWidth();
    }

    /** Writes an LFG post on the lounge's LFG board for the platform and game mode; returns its number. */
    private static long lfgPost(long loungeNo, String platform, long gameModeNo) throws Exception {
        Post.Content.Lfg lfg = new Post.Content.Lfg();
        lfg.setPlatform(platform);
        lfg.setGameModeNo(gameModeNo);
        // Every post made here needs 2 players; only platform and mode differ between them.
        lfg.setNeeded(2);
        // The LFG board number is the lounge number times 100 plus 2; for example, lounge 7 gives
        // board 702, the same board the filtered list is read from.
        Post post = new Post(loungeNo, loungeNo * 100 + 2);
        post.setTitle("LFG on " + platform);
        post.setContainsLfg(true);
        post.setContents(Collections.singletonList(new Post.LfgContent(lfg)));
        // Retrofit's body() is null for an unsuccessful answer, so a refused post fails here with
        // an exception.
        return BangApiCaller.getInstance().create(PostService.class).createPost(loungeNo, loungeNo * 100 + 2, post)
                .execute().body().getPostKey().getPostNo();
    }

    /** The words of the label just before the row of tags that holds the view. */
    private static String labelOver(View tag) {
        // Climbs parents until it reaches the tag row; a view outside any row would climb past the
        // decor view and fail the cast.
        while (!(tag instanceof MultilineHorizontalView)) {
            tag = (View) tag.getParent();
        }
        ViewGroup sections = (ViewGroup) tag.getParent();
        // Takes the sibling just before the row; a row at index 0 would ask for child -1, get null
        // and fail on getText.
        return ((TextView) sections.getChildAt(sections.indexOfChild(tag) - 1)).getText().toString();
    }
}
