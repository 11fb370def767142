/*
 * Builds crop requests for the image-cropper library and launches its crop screen with the app's
 * CropImageActivity class. A request is created with source and output URIs and adjusted through
 * chained setters. Calling start launches the crop screen, which reports back through the calling
 * activity's result; PhotoAttachHelper reads that result under request code 203.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.crop.CropImageActivity;
import com.peldatia.android.moot.util.ScreenUtil;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageHelper {

    private static Logger logger = Logger.forTag("CropImageHelper");

    public static CropImageRequest createCropRequest(Uri source, Uri output) {
        return new CropImageRequest(source, output);
    }

    /**
     * Builder whose setters return this for chaining. Values are read only when start runs, and
     * the aspect ratio defaults to 1:1.
     */
    public static final class CropImageRequest {
        private Uri sourceUri;
        private Uri outputUri;
        private boolean autoZoom;
        private String outputName;
        private boolean fixedAspect;

        /**
         * Used as the crop window's aspect ratio when start builds the library request.
         */
        private int aspectX = 1;
        private int aspectY = 1;

        public CropImageRequest(Uri sourceUri, Uri outputUri) {
            this.sourceUri = sourceUri;
            this.outputUri = outputUri;
        }

        public CropImageRequest setAutoZoom(boolean autoZoom) {
            this.autoZoom = autoZoom;
            return this;
        }

        public CropImageRequest setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public CropImageRequest setOutputName(String outputName) {
            this.outputName = outputName;
            return this;
        }

        /**
         * Launches only for a non-null activity that is not finishing. Otherwise it logs an error
         * with an ActivityNotFoundException built from the logger's class name, and nothing
         * starts.
         */
        public void start(Activity activity) {
            if (activity != null && !activity.isFinishing()) {
                // The four decoded arrow drawables become the crop window's corner marks, in the
                // order top-left, top-right, bottom-left, bottom-right.
                Bitmap topLeftBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ico_ca_crop_arr01);
                Bitmap topRightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ico_ca_crop_arr02);
                Bitmap bottomLeftBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ico_ca_crop_arr03);
                Bitmap bottomRightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ico_ca_crop_arr04);

                // The colors are ARGB values with partial alpha, so the border, corners and
                // background are see-through and the guidelines are invisible. A padding ratio of
                // 0 starts the crop window at the image edges, and rotation is turned off.
                CropImage.activity(sourceUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setBorderLineThickness(ScreenUtil.getInstance().dpToPx(1.0f))
                        .setBorderLineColor(0x80DDDDDD)
                        .setBorderCornerColor(0xB3DDDDDD)
                        .setBorderCornerThickness(ScreenUtil.getInstance().dpToPx(1.0f))
                        .setBorderCornerOffset(ScreenUtil.getInstance().dpToPx(-1.0f))
                        .setGuidelinesColor(Color.TRANSPARENT)
                        .setBorderCornerBitmaps(topLeftBitmap, topRightBitmap, bottomLeftBitmap, bottomRightBitmap)
                        .setBackgroundColor(0xA6000000)
                        .setAllowRotation(false)
                        .setAspectRatio(aspectX, aspectY)
                        .setAutoZoomEnabled(autoZoom)
                        .setFixAspectRatio(fixedAspect)
                        .setActivityTitle(outputName)
                        .setInitialCropWindowPaddingRatio(0.0f)
                        .setOutputUri(outputUri)
                        .start(activity, CropImageActivity.class);


            } else {
                logger.error("activity is null or finishing", new ActivityNotFoundException(logger.getClass().getName()));
            }
        }
    }

}
