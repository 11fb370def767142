package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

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
import org.robolectric.annotation.Config;


/** The LFG recommendations: the LFG posts written in the server's LFG lounge, listed by its LfgFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LfgRecommendActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = LfgWriteActivityTest.startSignedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheLfgPostsWrittenInTheLounge() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Need a healer", 3);

        ActivityController<LfgRecommendActivity> recommendScreen = Robolectric.buildActivity(LfgRecommendActivity.class).setup();
        LfgRecommendActivity recommend = recommendScreen.get();
        View root = recommend.getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "Need a healer") != null);

        assertTrue(server.getRequests().toString(), AccountScreens.shows(root, "Need a healer"));
        recommendScreen.close();
    }

    @Test
    public void aFullLfgsCardCountsItsPlayers() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgWriteActivityTest.writeLfgPost(loungeNo, "Just me", 0);

        ActivityController<LfgRecommendActivity> recommendScreen = Robolectric.buildActivity(LfgRecommendActivity.class).setup();
        View root = recommendScreen.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "Just me") != null);
        // its button read "Full (%1$d/%2$d)"
        assertNotNull(LfgWriteActivityTest.find(root, "Full (1/1)"));
        recommendScreen.close();
    }
}
