package com.peldatia.android.moot.feature.lfg;

import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.CommonBinderItemBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.popup.LfgLoungesPopupDialog;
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
 * The LFG game picker, opened from the LFG tab's search row (for result 3097): it lists
 * the server's LFG lounges, narrows them to a typed name, and hands the picked one back, whose
 * LFG posts the tab then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LfgLoungesPopupDialogTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server has to run before signIn, which is given it; the test then acts as this one
        // account.
        server = AccountScreens.startServer();
        AccountScreens.signIn(server, "party@example.com");
    }

    @After
    public void tearDown() {
        // In @After, so it still runs when an assertion fails and no server is left running for
        // the next test.
        server.stop();
    }

    @Test
    public void picksALoungeByItsNameAndTheTabShowsItsPosts() throws Exception {
        // Two lounges give the name filter one to drop; only Duo lounge gets a post, so "Need a
        // tank" on the tab can only come from the picked lounge.
        LfgRoutes.addLfgLounge(server, "Squad lounge");
        long duo = LfgRoutes.addLfgLounge(server, "Duo lounge");
        Post post = new Post(duo, duo * 100 + 2);
        post.setTitle("Need a tank");
        post.setContainsLfg(true);
        // Flagged containsLfg and given one LFG content with default settings, so the tab lists it
        // among the lounge's LFG posts.
        post.setContents(Collections.singletonList(new Post.LfgContent(new Post.Content.Lfg())));
        BangApiCaller.getInstance().create(PostService.class).createPost(duo, duo * 100 + 2, post).execute();

        // The main_tab extra of 1 starts the activity on the LFG tab, so getCurrentTabFragment
        // returns the LfgHomeFragment.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 1)).setup();
        MainActivity main = mainScreen.get();
        RecyclerView tab = ((LfgHomeFragment) main.getCurrentTabFragment()).binding.recyclerView;
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(tab, "Duo lounge")));
        // Clicks the first child of each row bound with CommonBinderItemBinding; if none is found
        // nothing starts, and started below is null.
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(tab.getChildAt(i)) instanceof CommonBinderItemBinding) {
                ((ViewGroup) tab.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3097, started.requestCode);

        ActivityController<LfgLoungesPopupDialog> pickerScreen = Robolectric.buildActivity(LfgLoungesPopupDialog.class, started.intent).setup();
        LfgLoungesPopupDialog picker = pickerScreen.get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> shows(list, "Squad lounge") && shows(list, "Duo lounge")));
        ((EditText) find(picker.getWindow().getDecorView(), null)).setText("duo");
        assertTrue(waitFor(() -> !shows(list, "Squad lounge") && shows(list, "Duo lounge")));
        tap(list, "Duo lounge");
        // A single tap both finishes the picker and sets RESULT_OK with the chosen Lounge under
        // "lounge_obj".
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(duo, ((Lounge) picked.getParcelableExtra("lounge_obj")).getLoungeNo());

        // The result is keyed to the intent the tab started, so the tab sees it under the same
        // request code.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(tab, "Need a tank")));
        pickerScreen.close();
        mainScreen.close();
    }
}
