/*
 * Opens the main screen on its discover tab against an API server holding one lounge notice, and
 * waits until that notice is shown. It then taps the notice, checks that the started post screen
 * carries the notice's post number, and waits for the read request to reach the server. The server
 * is started and stopped around each test, and the main screen is closed at the end.
 */
package com.peldatia.android.moot.feature.discover;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen's discover tab: it lists the lounges' notices, and a tapped notice opens
 * its post and is read on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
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
    public void listsTheNoticesAndATappedNoticeOpensItsPostAndIsRead() throws Exception {
        // addNotice returns the notice's post number, which the started intent's extra must match.
        long postNo = LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.");

        // Tab index 2 opens the discover tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 2)).setup();
        View tab = main.get().getCurrentTabFragment().getView();
        // The request log is the failure message if the notice never shows.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(tab, "Season 3 rules")));

        LfgWriteActivityTest.tap(tab, "Season 3 rules");
        Intent post = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(postNo, post.getLongExtra("post_no", -1));
        // The read request goes out asynchronously after the tap, so it is waited for.
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().contains("POST /read/1")));
        main.close();
    }
}
