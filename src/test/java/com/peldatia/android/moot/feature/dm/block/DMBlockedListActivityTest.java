/*
 * Tests the blocked users list against an API server where the signed-in account has blocked users
 * 11 and 12. open starts the list through DMBlockedListActivity.start from a host activity, builds
 * it from the captured intent, and waits for both rows. row waits for a laid-out view holder and
 * returns its data binding. The list's result code tells its caller whether anything changed:
 * RESULT_OK after a successful unblock, and RESULT_CANCELED after a failed one.
 */
package com.peldatia.android.moot.feature.dm.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.moot.databinding.ItemDmBlockedUserBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The blocked users list, opened the way the chat settings open it (start), with its users from
 * the stand-in API server: it lists them, and unblocking one removes it there and here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DMBlockedListActivityTest {
    private ApiStandInServer server;
    /**
     * The signed-in user's number, the owner of both blocks.
     */
    private long me;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        me = AccountScreens.signIn(server, "mina@example.com");
        // Added in this order, so alice is expected at position 0 and bob at position 1.
        DmRoutes.addBlock(server, me, 11L, "alice");
        DmRoutes.addBlock(server, me, 12L, "bob");
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    private DMBlockedListActivity open() throws InterruptedException {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        DMBlockedListActivity.start(settings);
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the blocked list was not started", started);
        DMBlockedListActivity list = AccountScreens.toClose(Robolectric.buildActivity(DMBlockedListActivity.class, started).setup()).get();
        // Returns once both blocked users are loaded into the adapter.
        waitFor(() -> list.adapter.getItemCount() == 2);
        return list;
    }

    private ItemDmBlockedUserBinding row(DMBlockedListActivity list, int position) throws InterruptedException {
        RecyclerView recycler = list.binding.recyclerView;
        // A view holder exists only after the RecyclerView lays out the row, so it is waited for.
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return DataBindingUtil.getBinding(recycler.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void listsTheBlockedUsersAndUnblocksOne() throws Exception {
        DMBlockedListActivity list = open();
        assertEquals("alice", row(list, 0).nameText.getText().toString());

        row(list, 0).unblockButton.performClick();
        waitFor(() -> list.adapter.getItemCount() == 1);

        assertEquals(1, list.adapter.getItemCount());
        // Only user 12 is still blocked on the server.
        assertEquals(java.util.Collections.singleton(12L), DmRoutes.blockedUserNos(server, me));
        list.finish();
        // A successful unblock makes the list finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void aFailedUnblockKeepsTheRow() throws Exception {
        DMBlockedListActivity list = open();
        // Someone else unblocked bob already: the server answers 404 and the row stays.
        com.peldatia.android.api.service.bang.DMService dm = BangApiCaller.getInstance()
                .create(com.peldatia.android.api.service.bang.DMService.class);
        // Deletes the block for user 12 through the API first, so the screen's own delete for that
        // row gets a 404.
        dm.deleteBlock(new com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams(12L)).execute();

        row(list, 1).unblockButton.performClick();
        // Waits for the second DELETE /blocks, which is the screen's. It then idles the main
        // looper so the failure is handled before the rows are counted.
        waitFor(() -> server.getRequests().stream().filter(r -> r.startsWith("DELETE /blocks")).count() == 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.adapter.getItemCount());
        list.finish();
        // Nothing was unblocked through the screen, so it finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
    }
}
