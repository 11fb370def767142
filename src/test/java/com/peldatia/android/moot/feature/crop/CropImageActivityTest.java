/*
 * Exercises the crop screen as the photo screens use it. startCrop writes a 400 by 200 PNG, builds
 * a request through CropImageHelper, and captures the for-result intent that each test feeds to a
 * Robolectric-built CropImageActivity. The first test checks the preselected square ratio, the OK
 * result and the size of the written file. The second covers cancel and a source that cannot be
 * read, reusing one intent with its source extra replaced.
 */
package com.peldatia.android.moot.feature.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.CropImageHelper;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Cutting a picture: CropImageHelper starts the crop screen the way the photo screens do, the user
 * picks a ratio and confirms, and the cut is written to the requested file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CropImageActivityTest {

    /**
     * Writes the source picture and starts the crop request from host. It checks that the captured
     * intent targets CropImageActivity with the library's request code, then returns the intent
     * for the caller to build the crop screen from.
     */
    private Intent startCrop(Activity host, File source, File output, int aspectX, int aspectY) throws Exception {
        // 400 by 200 pixels, so a 1:1 cut keeping the full height is 200 by 200.
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The ratio and the output name "Cut" travel to the crop screen in the request's intent.
        CropImageHelper.createCropRequest(Uri.fromFile(source), Uri.fromFile(output))
                .setAspectRatio(aspectX, aspectY).setOutputName("Cut").start(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        assertEquals(CropImageActivity.class.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }

    @Test
    public void cutsThePictureToTheRequestedSquareAndReturnsTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ApplicationHolder is initialised with the test application before any crop screen is
        // built.
        ApplicationHolder.init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = app.getCacheDir();
        File output = new File(dir, "cut.jpg");
        Intent intent = startCrop(host, new File(dir, "source.png"), output, 1, 1);

        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class, intent).setup();
        CropImageActivity crop = controller.get();
        // The requested 1:1 is preselected; the other ratios stay offered.
        assertTrue(crop.<com.peldatia.android.moot.customview.CheckBoxImageView>findViewById(R.id.band_crop_image_square_ratio_iv).isChecked());
        assertEquals(View.VISIBLE, crop.findViewById(R.id.band_crop_ratio_option_container).getVisibility());
        // Confirming crops the picture, writes the output file and finishes with RESULT_OK.
        crop.findViewById(R.id.band_crop_image_ok_tv).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        CropImage.ActivityResult result = CropImage.getActivityResult(shadowOf(crop).getResultIntent());
        assertNotNull(result);
        // The result's Uri is the output file requested in startCrop.
        assertEquals(Uri.fromFile(output), result.getUri());
        Bitmap cut = BitmapFactory.decodeFile(output.getPath());
        // The largest square in 400 by 200 is 200 by 200, so both sides must be 200.
        assertEquals(200, cut.getWidth());
        assertEquals(200, cut.getHeight());
        controller.close();
    }

    @Test
    public void cancelReturnsNothingAndAMissingSourceIsAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = app.getCacheDir();
        // A 0:0 aspect, so no fixed ratio is requested.
        Intent intent = startCrop(host, new File(dir, "source2.png"), new File(dir, "cut2.jpg"), 0, 0);

        CropImageActivity cancelled = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        // Cancel finishes the screen with RESULT_CANCELED and no cut.
        cancelled.findViewById(R.id.band_crop_image_cancel_iv).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // Reuses the same intent with a source file that was never written, so the crop screen has
        // nothing to decode.
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE, Uri.fromFile(new File(dir, "missing.png")));
        CropImageActivity failed = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        failed.findViewById(R.id.band_crop_image_ok_tv).performClick();
        // A failed crop returns the library's error result code, and its ActivityResult carries
        // the error.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, shadowOf(failed).getResultCode());
        assertNotNull(CropImage.getActivityResult(shadowOf(failed).getResultIntent()).getError());
    }
}
