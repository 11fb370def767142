package com.peldatia.android.moot.feature.lounge.home;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A lounge's home and boards (job 9): the main screen opens a lounge on its home tab with the
 * lounge's notices; a member's profile in the lounge lists the member's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoungeHomeTest {
    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiStandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mainScreenOpensALoungeOnItsHomeWithItsNotices() throws Exception {
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup().get();
        View screen = main.findViewById(android.R.id.content);

        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Season 3 rules")));
        assertTrue(server.getRequests().contains("GET /v1.2/lounges/1/home"));
    }
}
