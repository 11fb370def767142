package com.peldatia.android.moot.feature.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.EmailSigninParams;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.commons.util.f.StorageFactory;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.manager.AccountManager2;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Writing an LFG post: the writer opened the way the lounge's write menu opens it (startWrite with LFG). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LfgWriteActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.init(app);
        StorageFactory.init(app);
        ApiCaller.init(ApiClientFactory.createApiClient(app));
        BangApiCaller.init(ApiClientFactory.createApiClient(app));
        AccountRoutes.addAccount(server, "lfg@example.com", CryptoUtility.encrypt("secret123"));
        AccountAuth auth = BangApiCaller.getInstance().create(AccountService.class)
                .signInByEmail(new EmailSigninParams("lfg@example.com", CryptoUtility.encrypt("secret123"), "device", "model", "android", "en"), "credential")
                .execute().body();
        AccountManager2.completeSignIn(null, auth, AccountType.EMAIL, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensTheLfgWriterOnTheLoungesLfgBoard() throws Exception {
        Lounge lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(1L).execute().body();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        PostCreateActivity.startWrite(home, lounge, PostCreateActivity.PostType.LFG);
        Intent started = null;
        for (int i = 0; i < 100 && (started = shadowOf(home).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertNotNull("the LFG writer was not started", started);
        assertEquals(LfgWriteActivity.class.getName(), started.getComponent().getClassName());
        Board board = started.getParcelableExtra("board_obj");
        assertEquals(Board.Type.LFG_POSTS, board.getBoardType());
        assertEquals(lounge.getLoungeNo(), ((Lounge) started.getParcelableExtra("lounge_obj")).getLoungeNo());
        // Not yet: creating the writer (its layout's LfgItemAddView needs a GiphyItemClickListener host).
    }
}
