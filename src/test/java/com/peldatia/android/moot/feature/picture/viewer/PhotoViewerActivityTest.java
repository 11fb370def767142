/*
 * Exercises the full-screen photo viewers under Robolectric against a local API server and an
 * upload server on UploadInfo.DEVELOP's host and NORMAL_UPLOAD's port. Some tests build
 * PhotoViewerActivity straight from an intent of photo urls on the API server's port. Others sign
 * in, write a photo post through PostService, and reach a viewer from the lounge's main screen or
 * from the post page. Each screen a flow starts is built from the intent the shadow recorded, and
 * its result is fed back with receiveResult. In this way the meme test runs from the viewer
 * through the meme editor and popup to the comment writer. tearDown closes the screens before it
 * stops both servers.
 */
package com.peldatia.android.moot.feature.picture.viewer;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import android.graphics.Color;
import android.widget.TextView;

import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerV3Activity;
import org.robolectric.android.controller.ActivityController;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarPhotoBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.comment.CommentCreateActivity;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.picture.PhotoMemeUploadPopup;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerToolbar;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.upload.constant.RequestType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Pictures: a post's photos full screen, opened as the post detail opens the viewer (the
 * photos and the one tapped): it starts at that photo, counts the pages as they turn, and hides
 * the save/share menu on a gif; a photo made a meme there (share) goes through the meme popup
 * into a new comment on the post, the meme uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoViewerActivityTest {
    private ApiStandInServer server;
    /**
     * Records and keeps the bytes sent to it, so tests can read them back by id or make its next
     * requests fail.
     */
    private UploadStandIn uploads;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        uploads = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // the manifest names no versionName yet; an installed app has one (the upload SDK sends it)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        uploads.stop();
        server.stop();
    }

    /**
     * A viewer photo with only its url set.
     */
    private static PhotoViewerActivity.PhotoForViewer photo(String url) {
        PhotoViewerActivity.PhotoForViewer photo = new PhotoViewerActivity.PhotoForViewer();
        photo.setUrl(url);
        return photo;
    }

    @Test
    public void theViewerStartsAtTheTappedPhotoAndCountsThePages() {
        ArrayList<PhotoViewerActivity.PhotoForViewer> photos = new ArrayList<>();
        // Three photos on the API server's port, the third a gif.
        photos.add(photo("http://127.0.0.1:" + server.getPort() + "/photos/a.jpg"));
        photos.add(photo("http://127.0.0.1:" + server.getPort() + "/photos/b.jpg"));
        photos.add(photo("http://127.0.0.1:" + server.getPort() + "/photos/c.gif"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class);
        intent.putParcelableArrayListExtra("photo_photo_obj", photos);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("post_no", 7L);
        intent.putExtra("parent_post_title", "Patch notes");
        // The start index is 1, so the viewer opens on the second photo.
        intent.putExtra("photo_photo_view_index", 1);

        PhotoViewerActivity viewer = AccountScreens.toClose(Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup()).get();

        assertEquals(1, viewer.binding.photoViewPager.getCurrentItem());
        // The title is the index plus 1 over the count: index 1 of 3 gives 2 / 3.
        assertEquals("2 / 3", viewer.toolbarModel.getTitle());
        assertTrue(viewer.toolbarModel.isVisible());

        // Turning to index 2, the gif, and idling the looper updates the title to 3 / 3 and turns
        // toolbarModel's visibility off.
        viewer.binding.photoViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3 / 3", viewer.toolbarModel.getTitle());
        assertFalse(viewer.toolbarModel.isVisible());
    }

    @Test
    public void aMemeMadeOfAPhotoIsUploadedIntoANewComment() throws Exception {
        AccountScreens.signIn(server, "meme@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The post number returned is passed as post_no and is later used to read the comment
        // back.
        long postNo = BoardRoutes.addPost(server, 1, 100, "Patch notes", "The new season starts today.", 7, "alice");
        String photoUrl = "http://127.0.0.1:" + server.getPort() + "/photos/a.jpg";
        ArrayList<PhotoViewerActivity.PhotoForViewer> photos = new ArrayList<>();
        photos.add(photo(photoUrl));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class);
        intent.putParcelableArrayListExtra("photo_photo_obj", photos);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("board_no", 100L);
        intent.putExtra("post_no", postNo);
        intent.putExtra("parent_post_title", "Patch notes");
        PhotoViewerActivity viewer = AccountScreens.toClose(Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup()).get();

        // share makes a meme of the photo; the viewer hands the meme to the popup
        PhotoViewerToolbar toolbar = viewer.findViewById(R.id.toolbar);
        ((ViewToolbarPhotoBinding) toolbar.getBinding()).centerButton.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(viewer).getNextStartedActivityForResult();
        // The editor is built from the intent the viewer started for result.
        MemeEditActivity meme = Robolectric.buildActivity(MemeEditActivity.class, edit.intent).setup().get();
        ViewGroup frame = (ViewGroup) ((ViewGroup) meme.findViewById(android.R.id.content)).getChildAt(0);
        // The last child of the editor's content frame is its done action, found by position
        // rather than id.
        frame.getChildAt(frame.getChildCount() - 1).performClick();
        shadowOf(viewer).receiveResult(edit.intent, shadowOf(meme).getResultCode(), shadowOf(meme).getResultIntent());
        // With the editor's result fed back, the viewer starts PhotoMemeUploadPopup without asking
        // for a result.
        Intent popupIntent = shadowOf(viewer).getNextStartedActivity();
        PhotoMemeUploadPopup popup = AccountScreens.toClose(Robolectric.buildActivity(PhotoMemeUploadPopup.class, popupIntent).setup()).get();

        // the first choice writes a comment with the meme
        popup.findViewById(R.id.act_meme_upload_first_tv).performClick();
        Intent write = shadowOf(popup).getNextStartedActivity();
        // The comment writer is built from the popup's intent. Its menu is rebuilt and the text
        // action pressed, and the test waits until it is finishing.
        CommentCreateActivity comment = AccountScreens.toClose(Robolectric.buildActivity(CommentCreateActivity.class, write).setup()).get();
        comment.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        comment.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        waitFor(comment::isFinishing);

        // After posting, the writer opens BoardDetailActivity with the new comment_no.
        Intent detail = shadowOf(comment).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The comment is read back from the API server by lounge 1, board 100, the post and
        // comment_no, with 0 as the default.
        Comment written = BangApiCaller.getInstance().create(CommentService.class)
                .getComment(1, 100, postNo, detail.getLongExtra("comment_no", 0)).execute().body();
        // Its image must be a Comment.Meme whose base image url is the original photo's url.
        Comment.Meme image = (Comment.Meme) written.getImage();
        assertEquals(photoUrl, image.getMemeBase().getImageUrl());
        // the meme's bytes are what the upload server keeps under the id in its url
        String id = Uri.parse(image.getImageUrl()).getPathSegments().get(1);
        assertTrue(uploads.stored(id).length > 0);
    }

    @Test
    public void aLoungesRecentPhotoOpensFullScreenWithItsAuthorsNameInItsColour() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        photoPost();
        // MainActivity opens on main_tab 6 for lounge 1. Its image_area_1 is waited on until it
        // exists and is shown before its first child is clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        assertTrue(LoungeScreens.waitFor(() -> main.get().findViewById(R.id.image_area_1) != null && main.get().findViewById(R.id.image_area_1).isShown()));
        ((ViewGroup) main.get().findViewById(R.id.image_area_1)).getChildAt(0).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(main.get().getPackageManager().resolveActivity(started, 0)); // declared, so a device starts it
        // PhotoViewerV3Activity is built from the intent the main screen started.
        ActivityController<PhotoViewerV3Activity> viewer = Robolectric.buildActivity(PhotoViewerV3Activity.class, started).setup();

        // the author's name in their colour, not the layout's white
        TextView name = viewer.get().findViewById(R.id.profile_name);
        assertNotEquals(Color.WHITE, name.getCurrentTextColor());
        // Closed by hand, since neither controller went through AccountScreens.toClose.
        viewer.close();
        main.close();
    }

    @Test
    public void theWritersProfileTappedInAPostsPhotoOpensTheirProfileInThePostsLounge() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        long postNo = photoPost();
        com.peldatia.android.urlmedialoader.VideoLoader.init(RuntimeEnvironment.getApplication(), new com.peldatia.android.moot.video.BandVideoServiceAdapter()); // as the post page's tests
        // The post page opens for lounge 1, board 100 and the new post.
        BoardDetailActivity page = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class).putExtra("lounge_no", 1L)
                        .putExtra("board_no", 100L).putExtra("post_no", postNo)).setup()).get();
        // Waits until the page holds an AspectRatioImageView, found with
        // SingleVideoPlayerTest.find, and then clicks it to open the viewer.
        assertTrue(LoungeScreens.waitFor(() -> com.peldatia.android.moot.feature.board.SingleVideoPlayerTest.find(page.getWindow().getDecorView(),
                com.peldatia.android.moot.customview.image.AspectRatioImageView.class) != null));
        com.peldatia.android.moot.feature.board.SingleVideoPlayerTest.find(page.getWindow().getDecorView(),
                com.peldatia.android.moot.customview.image.AspectRatioImageView.class).performClick();
        // The viewer is built from the intent the page started.
        PhotoViewerActivity viewer = AccountScreens.toClose(Robolectric.buildActivity(PhotoViewerActivity.class, shadowOf(page).getNextStartedActivity()).setup()).get();

        // the writer's name and picture under the photo: their profile in lounge 1 (it opened the profile of no lounge, 0)
        viewer.findViewById(R.id.profile_click_area).performClick();
        Intent profile = shadowOf(viewer).getNextStartedActivity();
        assertEquals(com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile must receive lounge_no 1; -1 is the default read when the extra is absent.
        assertEquals(1L, profile.getLongExtra("lounge_no", -1));
    }

    /** A post with one photo, "My best shot", written in lounge 1's board 100; its number. */
    private long photoPost() throws Exception {
        // The photo at the server's /photos/a.jpg, with 300 by 200 metadata.
        Post.Content.Photo photo = new Post.Content.Photo("http://127.0.0.1:" + server.getPort() + "/photos/a.jpg", false);
        photo.setMetadata(new PhotoMetadata(300, 200));
        Post written = new Post(1, 100);
        written.setTitle("My best shot");
        written.addContent(new Post.PhotoContent(photo));
        // Written through PostService on lounge 1, board 100; the number comes from the response's
        // post key.
        return BangApiCaller.getInstance().create(PostService.class).createPost(1, 100, written).execute().body().getPostKey().getPostNo();
    }

    @Test
    public void aCommentsPhotoTheUploadServerFailsIsToldAndTheWaitEnds() throws Exception {
        AccountScreens.signIn(server, "meme@example.com");
        // Primed before anything is sent, so that the upload made on confirm fails.
        uploads.failNext("/upload/", 10);
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        Comment.Photo image = new Comment.Photo(true); // as the meme popup hands one to the comment writer
        // The image url is a local file path, so confirming has to upload that file.
        image.setImageUrl(file.getAbsolutePath());
        image.setMetadata(new PhotoMetadata(40, 30));
        Intent write = new Intent(RuntimeEnvironment.getApplication(), CommentCreateActivity.class).putExtra("lounge_no", 1L)
                .putExtra("board_no", 100L).putExtra("post_no", 1L).putExtra("extra_image_photo", image);
        CommentCreateActivity comment = AccountScreens.toClose(Robolectric.buildActivity(CommentCreateActivity.class, write).setup()).get();
        // The menu is rebuilt and the looper drained, so the text action exists before it is
        // clicked.
        comment.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();

        comment.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();

        // The upload server's recorded requests form the failure message if no toast appears.
        assertTrue(uploads.requests().toString(), LoungeScreens.waitFor(() -> ShadowToast.getLatestToast() != null));
        // Once the toast is up, ProgressDialogHelper must report that no progress dialog is
        // showing.
        assertFalse(ProgressDialogHelper.isShowing());
    }
}
