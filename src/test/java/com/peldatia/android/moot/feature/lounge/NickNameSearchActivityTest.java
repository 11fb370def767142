/*
 * Robolectric test of the stat nickname search, run against a local API server started and stopped
 * around the test. It sets up a lounge and a player with a stat account, signs in as another user,
 * and opens the lounge tab of the main screen. From there it goes through the search bar to
 * NickNameSearchActivity and checks a miss and a hit. The started helper finds the next screen by
 * class among the intents each activity started.
 */
package com.peldatia.android.moot.feature.lounge;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gamer stat search: a stat lounge's home shows the search bar, which opens the nickname
 * search; a player's stat id finds that player's lounge profile, an unknown one shows no result.
 */
@RunWith(RobolectricTestRunner.class)
public class NickNameSearchActivityTest {
    /**
     * Started fresh before the test and stopped after it.
     */
    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLoungeHomesSearchBarFindsAPlayerByStatIdAndOpensTheirProfile() throws Exception {
        // Returns the new lounge's number, which links the stat account, the main screen's intent
        // and the expected profile.
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // signIn returns the user number of the player who will be found.
        long fox = AccountScreens.signIn(server, "fox@example.com");
        GameAccounts accounts = new GameAccounts();
        accounts.setStatAccountList(Collections.singletonList(new StatAccount(loungeNo, null, "PC", 0, "ShadowFox")));
        // Gives that player a PC stat account in the lounge with the nickname ShadowFox, saved
        // through the API.
        BangApiCaller.getInstance().create(UserService.class).setGameAccounts(fox, accounts).execute();
        // A second sign-in, so the searcher is a different user from the one found.
        AccountScreens.signIn(server, "mina@example.com");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", loungeNo)).setup();
        // The server's request log is the failure message, in case the lounge home never shows the
        // search bar.
        assertTrue(server.getRequests().toString(), waitFor(() -> main.get().findViewById(R.id.edit_area) != null));
        ((View) main.get().findViewById(R.id.edit_area).getParent()).performClick();
        // The search screen is built from the intent the main screen started when its bar was
        // clicked.
        ActivityController<NickNameSearchActivity> searchScreen = Robolectric.buildActivity(NickNameSearchActivity.class,
                started(main.get(), NickNameSearchActivity.class)).setup();
        NickNameSearchActivity search = searchScreen.get();

        EditText box = search.findViewById(R.id.nickname_search_edit);
        box.setText("nobody");
        // Sends the keyboard's search action, which runs the search on the typed text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.findViewById(R.id.nickname_search_no_result).getVisibility() == View.VISIBLE));
        // The lower-case "shadowfox" still finds ShadowFox, and the test expects that result to
        // open the profile.
        box.setText("shadowfox");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // A hit starts LoungeProfileActivity with the found user and the lounge in its extras.
        Intent profile = started(search, LoungeProfileActivity.class);
        assertEquals(fox, profile.getLongExtra("user_no", 0));
        assertEquals(loungeNo, profile.getLongExtra("lounge_no", 0));
        main.close();
        searchScreen.close();
    }

    /**
     * Polls the activity's started intents until one names the given class. getNextStartedActivity
     * takes each intent off the queue, so any others before it are dropped. The AtomicReference
     * lets the lambda hand the match back, and the assertion fails if none came.
     */
    private static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                found.set(next);
            }
            return found.get() != null;
        }));
        return found.get();
    }
}
