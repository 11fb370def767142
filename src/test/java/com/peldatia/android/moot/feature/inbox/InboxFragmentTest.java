package com.peldatia.android.moot.feature.inbox;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen's inbox tab (job 3): it lists the chats the signed-in user is in, from the
 * server, and a chat tapped there opens its chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxFragmentTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersChatsAndATappedOneOpensIt() throws Exception {
        long me = AccountScreens.signIn(server, "inbox@example.com");
        long alice = DmRoutes.addChannel(server, 0, "alice", me, 11L);
        DmRoutes.addChannel(server, 0, "carol", 12L, 13L);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 4)).setup().get();
        InboxFragment inbox = (InboxFragment) main.getCurrentTabFragment();
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(inbox.chatsFragment.getView(), "alice")));
        View chats = inbox.chatsFragment.getView();
        assertFalse(LoungeScreens.shows(chats, "carol"));

        LfgWriteActivityTest.tap(chats, "alice");
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(DMMessageListActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(alice, started[0].getLongExtra("channel_no", 0));
    }
}
