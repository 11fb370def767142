/*
 * Runs the meme editor on a picture given by its "url" extra, then presses its done control, found
 * as the last child of the content frame. The first test checks only the result intent: the
 * original path comes back, and a new non-empty file is handed back with it. The second test first
 * uploads a red picture and feeds back the url the upload server answered. After the upper and
 * lower texts are typed, it decodes the saved meme and checks its pixels: red in the middle, and
 * non-red marks in the top and bottom quarters.
 */
package com.peldatia.android.moot.feature.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosFileResultMessage;
import com.peldatia.android.api.entity.sos.SosResultMessage;
import com.peldatia.android.moot.R;

import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.upload.MediaSosListListener;
import com.peldatia.android.upload.UploadHelper;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.RequestType;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Pictures: a photo picked for a meme in the post editor opens the meme editor, whose
 * done hands back the meme as a new picture next to the original; the meme holds the picture (as
 * the upload server serves it) and the texts typed over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemeEditActivityTest {
    /**
     * Makes a new folder for each test and deletes it afterwards, along with the picked pictures.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
    public void doneHandsBackTheMemeMadeFromThePicture() throws Exception {
        File picture = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x40 PNG is enough, because this test checks only the result's paths and the file
            // size.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As the post editor opens it on the photo picked for a meme.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemeEditActivity.class).putExtra("url", picture.getAbsolutePath());
        MemeEditActivity meme = Robolectric.buildActivity(MemeEditActivity.class, intent).setup().get();
        // Runs the loading the editor posted to the main thread, so done has a picture to save.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup root = (ViewGroup) meme.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        // The done control is taken by position: the last child of the content's first view.
        frame.getChildAt(frame.getChildCount() - 1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(meme).getResultCode());
        Intent result = shadowOf(meme).getResultIntent();
        // The original path comes back unchanged, next to the new meme's path.
        assertEquals(picture.getAbsolutePath(), result.getStringExtra("original_url"));
        assertTrue(new File(result.getStringExtra("url")).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSavedMemeHoldsThePictureAndTheTypedTexts() throws Exception {
        File picture = folder.newFile("picked.png");
        // A solid red square lets the colour checks separate the picture from the dark text.
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the picture as a post's photo is: uploaded, then read back from the url the upload server gave
        UploadStandIn uploads = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // Gives the app's package a versionName before uploading.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // The latch and the one-slot array carry the callback's outcome back to the test thread.
        // onError also counts down, so an error leaves url[0] null instead of hanging the test.
        CountDownLatch uploaded = new CountDownLatch(1);
        String[] url = new String[1];
        UploadHelper.uploadFileList("user-7", Collections.singletonList(picture.getAbsolutePath()), FileType.IMAGE, new MediaSosListListener(null, 1) {
            @Override
            public void onError(SosError error) {
                uploaded.countDown();
            }

            @Override
            public void onResults(Map<Integer, SosResultMessage> result) {
                // The key 0 is the single file that was uploaded.
                url[0] = ((SosFileResultMessage) result.get(0)).getUrl();
                uploaded.countDown();
            }
        });
        // Fails if neither callback arrives within 20 seconds.
        assertTrue(uploaded.await(20, TimeUnit.SECONDS));

        // The finally block stops the upload server even when an assertion fails.
        try {
            MemeEditActivity meme = Robolectric.buildActivity(MemeEditActivity.class,
                    new Intent(app, MemeEditActivity.class).putExtra("url", url[0])).setup().get();
            // The picture arrives from a url, so the test waits until the image view has a
            // drawable.
            assertTrue(LoungeScreens.waitFor(() -> ((ImageView) meme.findViewById(R.id.image)).getDrawable() != null));
            ((EditText) ((ViewGroup) meme.findViewById(R.id.upper_meme)).getChildAt(0)).setText("TOP");
            ((EditText) ((ViewGroup) meme.findViewById(R.id.down_meme)).getChildAt(0)).setText("BOTTOM");
            // Lets the typed texts reach the views before done draws the meme.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup frame = (ViewGroup) ((ViewGroup) meme.findViewById(android.R.id.content)).getChildAt(0);
            frame.getChildAt(frame.getChildCount() - 1).performClick();

            Bitmap saved;
            try (FileInputStream in = new FileInputStream(shadowOf(meme).getResultIntent().getStringExtra("url"))) {
                saved = BitmapFactory.decodeStream(in); // (decodeFile needs java.io opened to the sandbox)
            }
            // The width also serves as the height, which matches the square 400x400 picture.
            int size = saved.getWidth();
            int middle = saved.getPixel(size / 2, size / 2);
            // The centre should still be the picture's red: red above 200, green and blue below
            // 60.
            assertTrue("no picture", Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60);
            // The top quarter, rows 0 up to size/4, must hold some text. For a 400-pixel meme,
            // that is rows 0 to 99.
            assertTrue("no upper text", hasTextPixel(saved, 0, size / 4));
            // The bottom quarter runs from 3/4 of the size to the last row.
            assertTrue("no lower text", hasTextPixel(saved, size * 3 / 4, size));
        } finally {
            uploads.stop();
        }
    }

    /** Whether a row between the two holds a pixel far from the picture's red (a letter). */
    private static boolean hasTextPixel(Bitmap meme, int fromRow, int toRow) {
        // Rows run from fromRow inclusive to toRow exclusive, and every column is checked.
        for (int y = fromRow; y < toRow; y++) {
            for (int x = 0; x < meme.getWidth(); x++) {
                // Pure red has red 255, so a red value below 128 can only come from drawn text or
                // its outline.
                if (Color.red(meme.getPixel(x, y)) < 128) {
                    return true;
                }
            }
        }
        // No such pixel in the range means no text was drawn there.
        return false;
    }
}
