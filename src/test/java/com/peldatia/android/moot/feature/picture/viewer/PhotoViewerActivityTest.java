package com.peldatia.android.moot.feature.picture.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Pictures (job 26): a post's photos full screen, opened as the post detail opens the viewer (the
 * photos and the one tapped): it starts at that photo, counts the pages as they turn, and hides
 * the save/share menu on a gif.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoViewerActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PhotoViewerActivity.PhotoForViewer photo(String url) {
        PhotoViewerActivity.PhotoForViewer photo = new PhotoViewerActivity.PhotoForViewer();
        photo.setUrl(url);
        return photo;
    }

    @Test
    public void theViewerStartsAtTheTappedPhotoAndCountsThePages() {
        ArrayList<PhotoViewerActivity.PhotoForViewer> photos = new ArrayList<>();
        photos.add(photo("http://127.0.0.1:" + server.getPort() + "/photos/a.jpg"));
        photos.add(photo("http://127.0.0.1:" + server.getPort() + "/photos/b.jpg"));
        photos.add(photo("http://127.0.0.1:" + server.getPort() + "/photos/c.gif"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class);
        intent.putParcelableArrayListExtra("photo_photo_obj", photos);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("post_no", 7L);
        intent.putExtra("parent_post_title", "Patch notes");
        intent.putExtra("photo_photo_view_index", 1);

        PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();

        assertEquals(1, viewer.binding.photoViewPager.getCurrentItem());
        assertEquals("2 / 3", viewer.toolbarModel.getTitle());
        assertTrue(viewer.toolbarModel.isVisible());

        viewer.binding.photoViewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("3 / 3", viewer.toolbarModel.getTitle());
        assertFalse(viewer.toolbarModel.isVisible());
    }
}
