/*
 * Checks the photo picker in two ways: by calling its selection methods on a picker built without
 * setup, and by running a set-up picker over MediaStoreProvider and tapping cells of its grid. The
 * grid always has the camera cell at position 0 and one cell per media file after it, so n files
 * give n + 1 children. Tests that use the grid start their own server inside try/finally. Each
 * result is read from the picker's shadow, as the result code and the picker_selected_list extra.
 */
package com.peldatia.android.moot.feature.picture.picker;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.entity.AttachedPhotoItem;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.CollageViewItem;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.picture.MediaStoreProvider;
import com.peldatia.android.moot.feature.picture.PhotoCapturedActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Pictures: the photo picker's selection and the list it hands back; a photo taken from
 * the picker is handed back once confirmed; a GIF picked before the launch counts once toward the
 * GIF limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPickerActivityTest {
    /**
     * A fresh directory per test for the JPEG and GIF files, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Built in setUp without setup(), so none of its lifecycle methods has run. Only the first two
     * tests use this field; the others build their own picker.
     */
    private PhotoPickerActivity picker;

    @Before
    public void setUp() {
        // ApplicationHolder gets the Robolectric application before any picker is built in the
        // test.
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        picker = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent()).get();
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
    }

    @Test
    public void finishingReturnsTheSelectionInOrderWithEditedCopiesInPlaceOfTheirOriginals() {
        // a and b are selected in that order, and then a gets an edited entry whose editedData is
        // /edits/a_edit.jpg.
        picker.selectItem("/photos/a.jpg");
        picker.selectItem("/photos/b.jpg");
        AttachedPhotoItem edited = new AttachedPhotoItem();
        edited.setData("/photos/a.jpg");
        edited.setEditedData("/edits/a_edit.jpg");
        picker.putEditedPhoto("/photos/a.jpg", edited);

        // The list keeps the selection order, and the edited path takes a's place: a_edit then b.
        picker.finishPicking(true);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList("/edits/a_edit.jpg", "/photos/b.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_selected_list"));
    }

    @Test
    public void aSingleSelectionPickerReplacesThePreviousPick() {
        // maxCount is set on the field directly, which allows one pick.
        picker.maxCount = 1;

        assertTrue(picker.selectItem("/photos/a.jpg"));
        // With one place, selecting b still returns true because it replaces a; selecting b again
        // returns false.
        assertTrue(picker.selectItem("/photos/b.jpg"));
        assertFalse(picker.selectItem("/photos/b.jpg"));

        // After the swap, a reads 0 and b reads 1, and canSelectMore is false with the one place
        // taken.
        assertEquals(0, picker.getSelectionOrder("/photos/a.jpg"));
        assertEquals(1, picker.getSelectionOrder("/photos/b.jpg"));
        assertFalse(picker.canSelectMore());
    }

    @Test
    public void aPhotoTakenFromThePickerIsHandedBackOnceConfirmed() throws Exception {
        // Stopped in the finally block, so a failed assertion still frees the server.
        ApiStandInServer server = AccountScreens.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            MediaStoreProvider.install();
            File older = folder.newFile("older.jpg");
            // The JPEG is written with ImageIO on the JVM, 40x30, taken at 1000.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", older);
            MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, older, 1000L);
            // As the post editor opens it, no photo attached yet.
            Intent intent = new Intent(app, PhotoPickerActivity.class).putExtra("picker_selected_count", 0);
            PhotoPickerActivity picker = AccountScreens.toClose(Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup()).get();
            RecyclerView grid = picker.findViewById(R.id.recycler_view);
            // Two children means the camera cell and the one photo.
            waitFor(() -> grid.getChildCount() == 2);
            // the camera cell carries no "Edited" label
            assertEquals(View.GONE, grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.edited).getVisibility());
            // the photo's cell shows the photo, not the placeholder
            CollageViewItem cell = grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.imgView);
            // LoungeScreens.waitFor returns whether the drawable appeared, and the test asserts on
            // that result.
            assertTrue(LoungeScreens.waitFor(() -> cell.getImageView().getDrawable() != null));

            // Tapping the camera cell's image starts the camera with ACTION_IMAGE_CAPTURE and an
            // EXTRA_OUTPUT uri.
            grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgView).performClick();
            Intent capture = shadowOf(picker).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output uri must be a content uri of the authority made of the package name plus
            // .fileprovider.
            assertEquals("content://" + app.getPackageName() + ".fileprovider", output.getScheme() + "://" + output.getAuthority());
            // The camera writes the file behind the uri (Robolectric's file descriptors can't be
            // opened here); the provider then answers for that file through the uri.
            File taken = new File(picker.outputFilePath);
            // A 40x30 JPEG goes to the path the picker keeps in outputFilePath, the file behind
            // the output uri.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", taken);
            // The query must report the file's name as DISPLAY_NAME and its byte length as SIZE,
            // which shows that the uri resolves to that very file.
            try (Cursor shared = app.getContentResolver().query(output, null, null, null, null)) {
                assertTrue(shared.moveToFirst());
                assertEquals(taken.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
                assertEquals(taken.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
            }
            // The camera result carries no data intent; the picker goes on from its own path and
            // opens PhotoCapturedActivity with it as image_crop_target_path.
            shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);

            Intent crop = shadowOf(picker).getNextStartedActivity();
            assertEquals(PhotoCapturedActivity.class.getName(), crop.getComponent().getClassName());
            assertEquals(taken.getAbsolutePath(), crop.getStringExtra("image_crop_target_path"));
            PhotoCapturedActivity captured = AccountScreens.toClose(Robolectric.buildActivity(PhotoCapturedActivity.class, crop).setup()).get();
            // The text action of the captured screen confirms with RESULT_OK. Fed back, that makes
            // the picker finish with the taken file as its one pick.
            captured.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(captured).getResultCode());
            shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, shadowOf(captured).getResultIntent());

            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            assertEquals(Arrays.asList(taken.getAbsolutePath()),
                    shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_selected_list"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void withTwoPhotosLeftAThirdIsRefusedWithTheMessage() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        try {
            MediaStoreProvider.install();
            for (int i = 0; i < 3; i++) {
                File photo = folder.newFile("photo" + i + ".jpg");
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
                // Three JPEGs taken at 1000, 1001 and 1002, with picker_max_count 2.
                MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo, 1000L + i);
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class).putExtra("picker_max_count", 2);
            PhotoPickerActivity picker = AccountScreens.toClose(Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup()).get();
            RecyclerView grid = picker.findViewById(R.id.recycler_view);
            // Four children: the camera cell and three photos.
            waitFor(() -> grid.getChildCount() == 4);

            // The select areas of cells 1 to 3 are tapped in turn. The first two are taken and the
            // third is refused, which leaves the count at 2.
            for (int cell = 1; cell <= 3; cell++) {
                grid.getLayoutManager().findViewByPosition(cell).findViewById(R.id.selectarea).performClick();
            }

            assertEquals(2, picker.getSelectedCount());
            // The latest dialog must show the limit message with the count of 2.
            assertTrue(LoungeScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You can select up to 2 photos."));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGifPickedBeforeTheLaunchCountsOnceTowardTheGifLimit() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        try {
            MediaStoreProvider.install();
            File[] gifs = new File[2];
            for (int i = 0; i < 2; i++) {
                gifs[i] = folder.newFile("clip" + i + ".gif");
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "gif", gifs[i]);
                // The two GIFs are taken at 1000 and 1001, so clip1 is newer and comes first after
                // the camera cell.
                MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gifs[i], 1000L + i);
            }
            // two GIFs allowed, the older one already picked
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class).putExtra("picker_max_gif_count", 2)
                    .putStringArrayListExtra("picker_selected_list", new ArrayList<>(Arrays.asList(gifs[0].getAbsolutePath())));
            // The launch intent already lists clip0, so the picker starts with one GIF selected
            // out of two allowed.
            PhotoPickerActivity picker = AccountScreens.toClose(Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup()).get();
            RecyclerView grid = picker.findViewById(R.id.recycler_view);
            // Three children: the camera cell and the two GIFs.
            waitFor(() -> grid.getChildCount() == 3);

            grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.selectarea).performClick(); // the newer one

            // The count is 2: clip0 counted once plus clip1, which is at the limit but not over
            // it, so no dialog appears.
            assertEquals(2, picker.getSelectedCount());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.stop();
        }
    }
}
