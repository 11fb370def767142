/*
 * Runs one Robolectric test that follows a photo message from a seeded server through the chat
 * screen, into the photo viewer, and on to the download service. The test starts and seeds the
 * server itself. It then builds each screen by hand from the intent the previous screen started,
 * because Robolectric records started activities but does not launch them. The server field is
 * shared with tearDown, which stops the server once the test ends.
 */
package com.peldatia.android.moot.feature.dm.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonObject;
import com.peldatia.android.moot.binding.DmMessageItemProfileBaseBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.helper.download.DownloadItem;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A photo alice sent in a chat, stored on the stand-in API server: tapped in the chat it
 * opens DMPhotoViewerActivity, which shows that photo with alice as its sender, and its save
 * button hands the photo to the DownloadService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DMPhotoViewerActivityTest {
    /**
     * The same URL goes into the message's imageUrl and is compared with the download item's URL
     * at the end.
     */
    private static final String PHOTO = "https://example.com/raid.jpg";
    private ApiStandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aPhotoTappedInTheChatIsShownAndSaved() throws Exception {
        server = AccountScreens.startServer();
        // Creates a chat between the signed-in account and sender number 11. The returned channel
        // number addresses both the seeded message and the screen's start intent.
        long channelNo = DmRoutes.addChannel(server, 0, "alice", AccountScreens.signIn(server, "mina@example.com"), 11L);
        JsonObject photo = new JsonObject();
        photo.addProperty("type", "PHOTO");
        photo.addProperty("imageUrl", PHOTO);
        // The message is added as sender 11 with a JSON body of type PHOTO.
        DmRoutes.addMessage(server, channelNo, 11L, photo);

        // This bare host activity exists only to call startWithChannelNo. The intent it starts is
        // read back from its shadow.
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        DMMessageListActivity.startWithChannelNo(chats, channelNo);
        ActivityController<DMMessageListActivity> chatScreen = Robolectric.buildActivity(DMMessageListActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup();
        DMMessageListActivity chat = chatScreen.get();
        RecyclerView list = chat.binding.messageList;
        // The list fills asynchronously from the server, so the test polls until row 0 has a view
        // holder before reaching into it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // the photo of the row sits in its content layout, which takes the tap
        DataBindingUtil.<DmMessageItemProfileBaseBinding>getBinding(list.findViewHolderForAdapterPosition(0).itemView)
                .contentLayout.performClick();

        // The tap must have started the viewer, and this intent is what the viewer is built from
        // next.
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(DMPhotoViewerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<DMPhotoViewerActivity> viewerScreen = Robolectric.buildActivity(DMPhotoViewerActivity.class, started).setup();
        DMPhotoViewerActivity viewer = viewerScreen.get();
        // One photo gives exactly one pager page, and that page's child view must be a PhotoView.
        assertEquals(1, viewer.pagerAdapter.getCount());
        assertTrue(viewer.binding.photoViewPager.getChildAt(0) instanceof PhotoView);
        assertEquals("user11", viewer.binding.profileName.getText().toString());

        // Write-storage permission is granted before the tap, so the save path runs with access
        // already held.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        viewer.binding.toolbar.getBinding().leftButton.performClick();
        // The started service's download_item extra is read back as a DownloadItem, and its URL
        // must equal the seeded one.
        DownloadItem saved = shadowOf(viewer.getApplication()).getNextStartedService().getParcelableExtra("download_item");
        assertEquals(PHOTO, saved.getUrl());
        // The newest controller is closed first. The server itself is stopped in tearDown.
        viewerScreen.close();
        chatScreen.close();
    }
}
