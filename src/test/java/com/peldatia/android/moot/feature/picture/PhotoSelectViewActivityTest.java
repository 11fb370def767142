/*
 * Drives the photo screen under Robolectric against MediaStoreProvider's media store and checks
 * the intent it hands back. setUp adds two blank 40x20 PNGs taken at 1000 and 2000, so the newer
 * one is page 0, where open starts the screen. Each test then turns, cuts or checks photos on the
 * screen built by open, and confirm presses the toolbar's text action and returns the result
 * intent. tearDown closes the screens before it stops the server.
 */
package com.peldatia.android.moot.feature.picture;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.peldatia.android.api.entity.AttachedPhotoItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.crop.CropImageActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.theartofdev.edmodo.cropper.CropImage;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pictures: the photo screen the photo picker opens on a tapped photo of the media store
 * (newest first): a photo turned is selected and handed back with its turned copy next to the
 * others selected; a photo cut is handed back with the cut in its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoSelectViewActivityTest {
    /**
     * JUnit makes a fresh directory for each test and deletes it afterwards, so the photo files
     * never outlive a test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiStandInServer server;
    /**
     * The files of the two photos setUp adds; tests compare their absolute paths with the paths
     * handed back.
     */
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        // Started before any screen is built and stopped last in tearDown, after closeScreens.
        server = AccountScreens.startServer();
        MediaStoreProvider.install();
        // The later taken time of newer puts it before older, so page 0 is newer and page 1 is
        // older.
        older = photo("older.png", 1000L);
        newer = photo("newer.png", 2000L);
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    private File photo(String name, long takenAt) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40x20 bitmap is made so that a quarter turn shows as a swap to 20x40.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row is added under the external images uri with the given taken time, which sets the
        // file's place in the pager.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, takenAt);
        return file;
    }

    /** Opened as the photo picker opens it on the first photo of the bucket, nothing selected yet. */
    private static PhotoSelectViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectViewActivity.class);
        intent.putExtra("photo_select_type", PhotoSelectViewActivity.defaultFlag);
        intent.putExtra("photo_query_bucket_id", "camera");
        intent.putExtra("photo_list_start_index", 0);
        intent.putExtra("photo_photo_obj_list", new ArrayList<String>());
        intent.putExtra("photo_find_video", false);
        // A limit of 10 with none counted yet, so two picks never reach the limit.
        intent.putExtra("picker_max_count", 10);
        intent.putExtra("picker_selected_count", 0);
        // setup runs create, start and resume before get returns the screen; the controller goes
        // through AccountScreens.toClose, which tearDown pairs with closeScreens.
        return AccountScreens.toClose(Robolectric.buildActivity(PhotoSelectViewActivity.class, intent).setup()).get();
    }

    private static Intent confirm(PhotoSelectViewActivity select) throws InterruptedException {
        // The menu is rebuilt and the main looper drained, so the text_menu action view exists
        // before it is clicked.
        select.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        select.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        // Waiting until the screen is finishing makes the result code and intent read below final.
        waitFor(select::isFinishing);
        // The test requires result code 1062 from a confirmed screen.
        assertEquals(1062, shadowOf(select).getResultCode());
        return shadowOf(select).getResultIntent();
    }

    @Test
    public void aTurnedPhotoIsSelectedAndHandedBackWithItsTurnedCopy() throws Exception {
        PhotoSelectViewActivity select = open();
        // The turn is on page 0 (newer). Only page 1 is checked by hand below, yet both paths come
        // back, so the turn alone selected newer.
        select.findViewById(R.id.ico_rotation).performClick();
        // Moves to page 1 (older) and idles the looper so the page change is applied before
        // btn_check acts on it.
        select.binding.photoPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.btn_check).performClick();

        Intent result = confirm(select);

        // The order follows the selection order: newer, selected by the turn, then older.
        assertEquals(Arrays.asList(newer.getAbsolutePath(), older.getAbsolutePath()),
                result.getStringArrayListExtra("photo_photo_obj_list"));
        ArrayList<AttachedPhotoItem> edited = result.getParcelableArrayListExtra("photo_photo_edited_list");
        // Only the turned photo gets an edited entry; older was only checked.
        assertEquals(1, edited.size());
        assertEquals(newer.getAbsolutePath(), edited.get(0).getData());
        // The turn is baked into the copy, which then needs no turning.
        assertEquals(0, edited.get(0).getRotate());
        Bitmap turned = BitmapFactory.decodeFile(edited.get(0).getEditedData());
        // A 40x20 photo turned a quarter comes back 20 wide and 40 high.
        assertEquals(20, turned.getWidth());
        assertEquals(40, turned.getHeight());
    }

    @Test
    public void aCutPhotoIsHandedBackWithTheCutInItsPlace() throws Exception {
        PhotoSelectViewActivity select = open();
        select.findViewById(R.id.ico_cut).performClick();
        ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The crop screen is built from the very intent the photo screen started. Its OK is
        // pressed, and its code and intent are fed back with receiveResult.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        crop.findViewById(R.id.band_crop_image_ok_tv).performClick();
        shadowOf(select).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Intent result = confirm(select);

        // Only newer comes back: cutting page 0 selected it, and older was never touched.
        assertEquals(Arrays.asList(newer.getAbsolutePath()), result.getStringArrayListExtra("photo_photo_obj_list"));
        ArrayList<AttachedPhotoItem> edited = result.getParcelableArrayListExtra("photo_photo_edited_list");
        // The edited path must equal the file path of the uri that CropImage reads from the crop
        // screen's result.
        assertEquals(CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getUri().getPath(), edited.get(0).getEditedData());
        assertTrue(new File(edited.get(0).getEditedData()).exists());
    }

    @Test
    public void aCameraPhotoTakenTurnedIsCutFromAnUprightCopyAndKeptAsItWas() throws Exception {
        File camera = folder.newFile("camera.jpg");
        try (FileOutputStream out = new FileOutputStream(camera)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(camera.getAbsolutePath());
        // The EXIF tag says to turn by 90, so the stored 40x20 image shows as 20x40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        byte[] taken = Files.readAllBytes(camera.toPath());
        // Taken at 3000, later than both setUp photos, so it is page 0 and the cut acts on it.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, camera, 3000L);
        PhotoSelectViewActivity select = open();

        select.findViewById(R.id.ico_cut).performClick();

        // The cropper's source is the uri in CROP_IMAGE_EXTRA_SOURCE; decoded, its file must
        // already be 20 wide and 40 high, with the EXIF turn applied.
        Uri source = shadowOf(select).getNextStartedActivityForResult().intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Bitmap upright = BitmapFactory.decodeFile(source.getPath());
        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        // the user's photo was rewritten in place, re-encoded and without its metadata
        assertArrayEquals(taken, Files.readAllBytes(camera.toPath()));
    }

    @Test
    public void aLargePhotoInAFolderNamedGifsIsSelected() throws Exception {
        File big = new File(folder.newFolder("gifs"), "big.jpg");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength makes the file 26 * 1024 * 1024 = 27,262,976 bytes without the test
            // writing any image data.
            file.setLength(26L * 1024 * 1024);
        }
        // Taken at 3000, so this file is page 0 and btn_check acts on it.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, big, 3000L);
        PhotoSelectViewActivity select = open();

        select.findViewById(R.id.btn_check).performClick();

        assertTrue(select.findViewById(R.id.btn_check).isSelected()); // it was refused as a gif over 25 MB
    }
}
