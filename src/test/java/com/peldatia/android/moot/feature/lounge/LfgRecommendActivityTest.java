package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.board.Post;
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

import java.util.Collections;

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
        Post.Content.Lfg lfg = new Post.Content.Lfg();
        lfg.setPlatform("PC");
        lfg.setNeeded(3);
        Post post = new Post(loungeNo, loungeNo * 100 + 2);
        post.setTitle("Need a healer");
        post.setContents(Collections.singletonList(new Post.LfgContent(lfg)));
        BangApiCaller.getInstance().create(PostService.class).createPost(loungeNo, loungeNo * 100 + 2, post).execute();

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
        Post.Content.Lfg lfg = new Post.Content.Lfg();
        lfg.setPlatform("PC");
        lfg.setNeeded(0);
        Post post = new Post(loungeNo, loungeNo * 100 + 2);
        post.setTitle("Just me");
        post.setContents(Collections.singletonList(new Post.LfgContent(lfg)));
        BangApiCaller.getInstance().create(PostService.class).createPost(loungeNo, loungeNo * 100 + 2, post).execute();

        ActivityController<LfgRecommendActivity> recommendScreen = Robolectric.buildActivity(LfgRecommendActivity.class).setup();
        View root = recommendScreen.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "Just me") != null);
        // its button read "Full (%1$d/%2$d)"
        assertNotNull(LfgWriteActivityTest.find(root, "Full (1/1)"));
        recommendScreen.close();
    }
}
