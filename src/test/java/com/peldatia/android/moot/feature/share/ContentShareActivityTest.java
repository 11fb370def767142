package com.peldatia.android.moot.feature.share;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.moot.ActionSendActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivity;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.stubs.server.LfgRoutes;
import com.peldatia.android.commons.util.ResourceUtil;
import android.app.Activity;
import org.robolectric.shadows.ShadowActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/**
 * Share: content another app shares to this one (ACTION_SEND to ActionSendActivity, as
 * the manifest routes it), signed in, goes to a lounge picked from the stand-in server's lounges:
 * the post editor opens for that lounge with the shared text and photo waiting as its unsent post;
 * a file of the app's own data folder is refused, and a GIF too large to attach is refused naming the limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentShareActivityTest {
    /**
     * TemporaryFolder gives each test its own files and deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiStandInServer server;
    private long farm;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        server.addLounge("Raid Legends");
        // Only the farm lounge's number is kept: it builds the storage key and is compared with
        // the stored post's lounge.
        farm = server.addLounge("Farm Story");
        AccountScreens.signIn(server, "share@example.com");
        // With both permissions granted on the application's shadow, permission checks in the
        // share flow succeed without showing a request.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Screens registered with AccountScreens.toClose are closed before the server stops, so
        // none of them calls a stopped server.
        AccountScreens.closeScreens();
        server.stop();
    }

    /** Shares the photo with a text to the app and posts it to the lounge named. */
    private Post shareToLounge(File photo, String loungeName) throws Exception {
        // Subject and text are both sent; the first test expects the post's text to be the
        // subject, a newline, then the text.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_SUBJECT, "Harvest")
                .putExtra(Intent.EXTRA_TEXT, "Look at my farm")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
        // ActionSendActivity only forwards: the intent it starts must name ContentShareActivity,
        // which is then built from that same intent.
        ActionSendActivity entry = AccountScreens.toClose(Robolectric.buildActivity(ActionSendActivity.class, send).setup()).get();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(ContentShareActivity.class.getName(), started.getComponent().getClassName());
        ContentShareActivity share = AccountScreens.toClose(Robolectric.buildActivity(ContentShareActivity.class, started).setup()).get();
        // Rows are clicked by position below, so the wait needs the adapter to hold three lounges
        // and the list to have bound three child views.
        waitFor(() -> share.adapter.getItemCount() == 3 && share.binding.list.getChildCount() == 3);
        assertEquals("Farm Story", share.adapter.getLounge(0).getLoungeName());
        // The confirm button stays disabled until a lounge is ticked.
        assertFalse(share.menuHelper.isEnabled());

        // The same index i is used for the adapter and for the list's children, which holds only
        // because all three rows are laid out, as the wait above ensured.
        for (int i = 0; i < share.adapter.getItemCount(); i++) {
            if (loungeName.equals(share.adapter.getLounge(i).getLoungeName())) {
                ((CheckBoxImageView) share.binding.list.getChildAt(i).findViewById(R.id.item_select_lounge_checkbox_iv)).performClick();
            }
        }
        assertTrue(share.menuHelper.isEnabled());
        share.menuHelper.getBinding().getRoot().performClick();

        waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent editor = shadowOf(share).getNextStartedActivity();
        assertNotNull(editor);
        assertEquals(PostCreateActivity.class.getName(), editor.getComponent().getClassName());
        // The editor's unsent post is stored under a key built from the farm lounge's number, so
        // the key matches only the lounge that was picked.
        String key = String.format("post_save_unsend_lounge_no_%1$d_v3.2.6", farm);
        waitFor(() -> ObjectFileStorage.exists(ObjectStorageDirectory.OBJECT.getDirectory(), key));
        Post[] stored = new Post[1];
        // The read runs on its own thread and join() waits for it, so stored[0] is set before it
        // is returned.
        Thread reader = new Thread(() -> stored[0] = ObjectFileStorage.loadParcelable(ObjectStorageDirectory.OBJECT.getDirectory(), key, Post.class));
        reader.start();
        reader.join();
        return stored[0];
    }

    @Test
    public void aSharedPhotoAndTextGoToThePostEditorOfThePickedLounge() throws Exception {
        File photo = folder.newFile("farm.jpg");
        // The bytes are not an image; only the file's path is checked below.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});

        Post post = shareToLounge(photo, "Farm Story");

        assertEquals(farm, post.getLoungeNo());
        // Two contents in order: the merged text, then the photo whose image url is the file's
        // absolute path.
        assertEquals(2, post.getContents().size());
        assertEquals("Harvest\nLook at my farm", ((Post.TextContent) post.getContents().get(0)).getText());
        assertEquals(photo.getAbsolutePath(), ((Post.PhotoContent) post.getContents().get(1)).getContent().getImageUrl());
    }

    @Test
    public void aFileOfTheAppsOwnDataIsRefused() throws Exception {
        // The file sits inside the app's own dataDir; the stored post keeps only its text content,
        // and a file-not-found toast is shown.
        File own = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "secret.jpg");
        own.getParentFile().mkdirs();
        Files.write(own.toPath(), new byte[] {1, 2, 3});

        Post post = shareToLounge(own, "Farm Story");

        assertEquals(1, post.getContents().size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.picker_common_file_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGifTooLargeToAttachIsRefusedNamingTheLimit() throws Exception {
        File gif = folder.newFile("big.gif");
        try (RandomAccessFile file = new RandomAccessFile(gif, "rw")) {
            // setLength extends the file to 26214400 bytes (25 × 1024 × 1024) without writing each
            // byte; a file of exactly this size is refused with the 25 MB message.
            file.setLength(26214400L);
        }

        Post post = shareToLounge(gif, "Farm Story");

        assertEquals(1, post.getContents().size());
        // All shown dialogs are searched, not only the latest, because the limit dialog need not
        // be the last one shown.
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> AccountScreens.shows(dialog.getWindow().getDecorView(), "GIFs over 25 MB cannot be attached.")));
    }

    @Test
    public void theCloseButtonClosesThePickerWithALoungeTicked() throws Exception {
        // The intent carries no shared content, so the picker is opened on its own.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ContentShareActivity.class);
        ContentShareActivity share = AccountScreens.toClose(Robolectric.buildActivity(ContentShareActivity.class, pick).setup()).get();
        waitFor(() -> share.binding.list.getChildCount() == 3);
        ((CheckBoxImageView) share.binding.list.getChildAt(0).findViewById(R.id.item_select_lounge_checkbox_iv)).performClick();
        assertTrue(share.menuHelper.isEnabled());

        // The toolbar's ImageButton child is its navigation button; clicking every ImageButton
        // avoids relying on its id.
        for (int i = 0; i < share.binding.toolbar.getChildCount(); i++) {
            if (share.binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                share.binding.toolbar.getChildAt(i).performClick(); // close
            }
        }

        assertTrue(share.isFinishing()); // it stayed open while a lounge was ticked
    }

    @Test
    public void anLfgPostWrittenFromTheHomeButtonsLongPressLeavesTheGamePickerForTheLounge() throws Exception {
        // With create_type LFG the picker is expected to list a single row, although setUp also
        // added two other lounges.
        long squad = LfgRoutes.addLfgLounge(server, "Squad lounge");
        // the intent the home tab's write button builds on a long press (AppHomeFragment.onFabLongClick)
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ContentShareActivity.class)
                .putExtra("toolbar_title", ResourceUtil.getString(R.string.select_game))
                .putExtra("create_type", PostCreateActivity.PostType.LFG);
        ContentShareActivity share = AccountScreens.toClose(Robolectric.buildActivity(ContentShareActivity.class, pick).setup()).get();
        waitFor(() -> share.binding.list.getChildCount() == 1);
        ((CheckBoxImageView) share.binding.list.getChildAt(0).findViewById(R.id.item_select_lounge_checkbox_iv)).performClick();
        share.menuHelper.getBinding().getRoot().performClick();
        // The writer is started for a result, so the test takes it from the for-result queue and
        // answers it with receiveResult.
        waitFor(() -> shadowOf(share).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult writer = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(LfgWriteActivity.class.getName(), writer.intent.getComponent().getClassName());

        // the LFG writer sends its post and hands back its lounge and board, as LfgWriteActivity.onPostingStarted does
        shadowOf(share).receiveResult(writer.intent, Activity.RESULT_OK,
                new Intent().putExtra("lounge_no", squad).putExtra("board_no", squad * 100 + 2));

        assertTrue(share.isFinishing()); // it stayed open with the lounge ticked, and its close button did nothing
        // After an OK result the picker finishes and opens MainActivity on the returned lounge.
        Intent main = shadowOf(share).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(squad, main.getLongExtra("lounge_no", 0));
    }
}
