/*
 * Shows a photo the user just captured, lets them turn it in 90-degree steps and crop it, then
 * returns the final file path to the caller. On start the file named by the
 * "image_crop_target_path" extra is rewritten in place so its EXIF turn is applied to the pixels,
 * and a quarter-screen preview is loaded through Glide into a target that draws the pending turn.
 * The turn is only a number until the user crops or attaches: then EditImageTask decodes, scales,
 * turns and saves a new "edited_" file off the main thread, and its result either ends the
 * activity or feeds the crop screen. A finished crop replaces imagePath with the cropped file and
 * refreshes the preview.
 */
package com.peldatia.android.moot.feature.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.storage.StorageDirectory;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.ActPhotoCapturedBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.CropImageHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 사진촬영 결과 택기기능 제공하는 class
 */

public class PhotoCapturedActivity extends BaseToolbarActivity<TextToolbar> {
    private static final Logger LOG = Logger.forTag("PhotoCapturedActivity");

    /**
     * Applies the pending turn to a file on a worker thread and reports back on the main thread;
     * both setters must be called before execute() because processImage reads the fields directly.
     */
    private class EditImageTask extends AsyncTask<Void, Void, String> {

        /**
         * File to decode; an empty or null value makes processImage return null.
         */
        String sourcePath;
        /**
         * True when called from attach, so the edited path ends the activity; false when called
         * from the crop button, so the edited file goes on to the crop screen.
         */
        boolean finishOnDone;

        @Override
        protected String doInBackground(Void... params) {
            return processImage(params);
        }

        @Override
        protected void onPostExecute(String o) {
            handleResult(o);
        }

        public void setSourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
        }

        public void setFinishOnDone(boolean finishOnDone) {
            this.finishOnDone = finishOnDone;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads the outer activity's rotation as it is when the task runs, not a copy taken at
         * creation.
         */
        protected String processImage(Void... params) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            String sourcePath = this.sourcePath;
            String resultPath = null;
            // With no turn or no source there is nothing to write and null is returned, which
            // handleResult shows as an error.
            if (rotation != 0 && !StringUtils.isEmpty(sourcePath)) {
                try {
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    // The first decode only fills outWidth and outHeight, so the sample size can
                    // be picked without loading the pixels.
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sourcePath, opt);

                    int imageWidth = AccountPreference.getImageWidthForOption(AccountPreference.prefs()
                            .getImageSizeOption());

                    int scale;
                    // Devices at level 0 are sampled down toward a 640-pixel width, others toward
                    // the width chosen in the account's image-size preference; the preference
                    // width is still the limit for scaleAndRotate below.
                    if (DeviceUtil.getDeviceLevel() == 0) {
                        scale = ImageHelper.calculateInSampleSize(opt.outWidth, 640.0);
                    } else {
                        scale = ImageHelper.calculateInSampleSize(opt.outWidth, imageWidth);
                    }

                    // Turning bounds-only decoding off is needed here, or the second decode would
                    // again return no pixels.
                    opt.inJustDecodeBounds = false;
                    opt.inSampleSize = scale;

                    Bitmap bitmap = ImageHelper.decodeBitmap(sourcePath, opt, true);

                    bitmap = scaleAndRotate(bitmap, rotation, imageWidth);

                    String ext = FileUriResolver.getExtension(sourcePath);

                    File root = StorageFactory.getInstance().getDirectory(StorageDirectory.PHOTO);
                    String folderPath = root.getAbsolutePath();

                    long ms = System.currentTimeMillis();
                    // The millisecond timestamp keeps each edit a separate file, and the source
                    // extension is kept so the format check below matches it.
                    File imageFile = new File(folderPath + "/edited_" + String.valueOf(ms) + "." + ext);

                    try {
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                        imageFile.createNewFile();

                        FileOutputStream fOut = new FileOutputStream(imageFile);
                        // compress to the format you want, JPEG, PNG...
                        if (bitmap != null) {
                            // Any extension containing "png" is written as lossless PNG;
                            // everything else becomes JPEG at quality 100.
                            bitmap.compress(ext.contains("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                                            100,
                                            fOut);
                        }
                        // don't forget to close the stream
                        fOut.close();

                        // Set only after the stream is closed, so a failed write leaves resultPath
                        // null.
                        resultPath = imageFile.getAbsolutePath();
                    } catch (Exception e) {
                        LOG.logError(e);
                    } finally {
                        // The decoded bitmap is released in every case once the file is written or
                        // the write fails.
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    LOG.logError(e);
                    resultPath = null;
                }
            }
            return resultPath;
        }

        /**
         * 이미지를 rotateAngle 만큼 회전하고, 회전 후 가로가 width 보다 크면 width 에 맞춰 비례해서 줄임
         * 이미지 crop은 하지 않음
         */
        public Bitmap scaleAndRotate(Bitmap src, int rotateAngle, int width) {
            // The turn is done about the bitmap's centre, then the whole matrix is drawn into a
            // new bitmap whose size fits the turned, scaled content.
            int maxW = width;
            if (rotateAngle == 0 || src == null) {
                return src;
            }
            Bitmap dst = src;

            float x = (float) src.getWidth() / 2.0f;
            float y = (float) src.getHeight() / 2.0f;

            Matrix matrix = new Matrix();
            matrix.setRotate(rotateAngle, x, y);

            // Reduces the angle to quarter turns: 90 and 270 give 1 and 3, where the source height
            // becomes the output width; 180 gives 2, where the width stays the width.
            int nMap = rotateAngle / 90 % 4;
            if (nMap == 1 || nMap == 3) { // 세로를 줄임
                // Example: a 1000x800 source turned 270 with width 640 gives h = 640, w = 1000 /
                // 800 * 640 = 800 and a rate of 0.8, so the output is 640x800; a source 600 high
                // gives a rate of 1 and no scaling.
                int h = Math.min(maxW, src.getHeight());
                int w;
                int sw = src.getWidth();
                int sh = src.getHeight();
                if (h == maxW) {
                    w = (int) ((double) sw / (double) sh * (double) h);
                } else {
                    w = src.getWidth();
                }
                float resizeRate = (float) h / (float) sh;
                matrix.postScale(resizeRate, resizeRate, h / 2, w / 2);
            } else { // 가로를 줄임
                // Example: 1000x800 turned 180 with width 640 gives w = 640, h = 800 / 1000 * 640
                // = 512 and a rate of 0.64, so the output is 640x512.
                int w = Math.min(maxW, src.getWidth());
                int h;
                int sw = src.getWidth();
                int sh = src.getHeight();
                if (w == maxW) {
                    h = (int) ((double) sh / (double) sw * (double) w);
                } else {
                    h = src.getHeight();
                }
                float resizeRate = (float) w / (float) sw;
                matrix.postScale(resizeRate, resizeRate, w / 2, h / 2);
            }

            try {
                // createBitmap may return src itself when nothing changes, so src is recycled only
                // when a new bitmap came back.
                Bitmap temp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                                                  matrix, true);
                if (src != temp) {
                    src.recycle();
                    dst = temp;
                }
            } catch (OutOfMemoryError e) {
                // 메모리가 부족하면 원본을 그대로 돌려준다
            }

            return dst;
        }

        protected void handleResult(String resultPath) {
            // A failed edit shows a toast and closes with RESULT_OK but no data, so the caller
            // receives no path.
            if (resultPath == null) {
                Toast.makeText(PhotoCapturedActivity.this, R.string.common_error_unknown,
                               Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                finish();
                return;
            }

            if (finishOnDone) {
                Intent data = new Intent();
                data.putExtra("image_photo_edit_data", resultPath);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                // The edited file already holds the turn, so rotation is reset to 0 before
                // cropping to avoid applying it twice in the preview or later.
                imagePath = resultPath;
                rotation = 0;
                startCrop();
            }
        }
    }

    private ActPhotoCapturedBinding binding;
    private TextMenuOption     toolbarMenuItem;

    /** 이미지 회전 */
    private int  rotation = 0;

    private Bitmap bitmap;
    /**
     * Path of the image the user is working on; it moves to the edited file after an edit and to
     * the cropped file after a crop.
     */
    private String                               imagePath;
    /**
     * Glide target that draws the preview; it must exist before updatePreview is called.
     */
    private PhotoSelectViewActivity.PhotoImageTarget cropTarget;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Passing 0 and 0 turns off the window animation for opening this screen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.act_photo_captured);

        // Lets the layout draw behind the status bar on versions after KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The order matters: the file is rewritten upright first, the target is built next, and
        // only then is the preview loaded.
        readIntentExtras();
        setupListeners();
        setupImageTarget();
        updatePreview();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Only the path is read here; a missing extra leaves imagePath null and loadAndRotate
        // returns at once.
        imagePath = intent.getStringExtra("image_crop_target_path");

        loadAndRotate(imagePath);
    }

    private void setupImageTarget() {
        // Subclasses the picker's image target so the decoded preview bitmap is turned by the
        // pending rotation before it is shown.
        cropTarget = new PhotoSelectViewActivity.PhotoImageTarget(this.binding.thirdImage) {

            @Override
            protected void setResource(Bitmap resource) {
                int rwidth = view.getMeasuredWidth();
                int rheight = view.getMeasuredHeight();
                // The turn is applied only when the view has been measured; with a zero width or
                // height the bitmap is shown as decoded.
                if (rwidth != 0 && rheight != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(getRotation());
                    Bitmap result = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(),
                                                        resource.getHeight(), matrix, true);
                    super.setResource(result);
                } else {
                    super.setResource(resource);
                }
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Clears the old preview so it isn't shown, unturned or turned, while the next
                // image loads.
                view.setImageResource(0);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
            }

        };

    }

    private void loadAndRotate(String path) {
        // Blank paths and files that do not exist are skipped without touching anything.
        if (path == null || path.trim().length() == 0) {
            return;
        }

        if (!new File(path).exists()) {
            return;
        }

        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
            // A missing orientation tag reads as 1, which exifToDegrees maps to 0, so such files
            // are never rewritten.
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            int rotate = exifToDegrees(exifOrientation);
            if (rotate != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotate);

                // The full-size image is decoded with no sampling, so the turn and the save below
                // work at the original resolution.
                Bitmap temp = BitmapFactory.decodeFile(path);

                Bitmap rotated = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(),
                                                     matrix, true);

                // Overwrites the original file with the turned pixels, so later decodes, the
                // preview and the crop screen all start from an upright image.
                saveBitmap(rotated, path);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Always writes JPEG at quality 100, whatever the file's extension; the stream is closed
     * quietly even when compress or file creation fails.
     */
    private void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fos = null;
        try {
            file.createNewFile();

            fos = new FileOutputStream(file);

            // Writing the bitmap to the output stream

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            ImageHelper.closeQuietly(fos);
        }

    }

    private void setupListeners() {

        // Crop button: a pending turn is first written to a new file by EditImageTask, whose
        // result then starts the crop, so the crop screen sees the turned image.
        this.binding.firstImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rotation > 0) {
                    EditImageTask task = new EditImageTask();
                    task.setFinishOnDone(false);
                    task.setSourcePath(imagePath);
                    task.execute();
                } else {
                    startCrop();
                }

            }

        });

        this.binding.secondImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each press turns a further quarter, cycling rotation 0, 270, 180, 90 and back to
                // 0; the file is untouched until crop or attach.
                if (rotation == 0) {
                    rotation = 270;
                } else {
                    rotation = rotation - 90;
                }

                updatePreview();
            }

        });

        // Closing from the toolbar returns RESULT_CANCELED with no data.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(this.binding.toolbar,
                                                             R.drawable.ico_navi_close2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }));

        // The text menu item "attach" calls attachImage; it is added to the options menu in
        // onCreateOptionsMenu.
        toolbarMenuItem = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onMenuClick(int menuId) {
                attachImage();
            }
        }, R.string.attach, true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarMenuItem.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void attachImage() {

        // With a pending turn the path is returned only after EditImageTask saves the turned file;
        // with none, the current imagePath (original or cropped) is returned right away under the
        // same extra.
        if (rotation > 0) {
            EditImageTask task = new EditImageTask();
            task.setFinishOnDone(true);
            task.setSourcePath(imagePath);
            task.execute();
        } else {
            Intent data = new Intent();
            data.putExtra("image_photo_edit_data", imagePath);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void startCrop() {
        // The crop output goes to the PHOTO storage directory as "cropped_" followed by a new
        // name, so the source file is never overwritten.
        CropImageHelper.createCropRequest(Uri.fromFile(new File(imagePath)),
                                          Uri.fromFile(new File(StorageFactory.getInstance()
                                                                              .getDirectory(StorageDirectory.PHOTO),
                                                                "cropped_" + createCropFileName()))).start(this);
    }

    /**
     * Builds "<base>_<timestamp><digit>.jpg", where the base is "vfan_crop". The digit is random
     * in 0–8 and lowers the chance of a name clash within one second. "HH" is the 24-hour clock,
     * so morning and afternoon times give different names.
     */
    public String createCropFileName() {
        final String CROP_IMAGE_DATE_FORMAT = "yyyy-MM-dd_HHmmss";
        final String CROP_IMAGE_ADD_FORMAT = "%s_%s%s.jpg";
        SimpleDateFormat format = DateUtils.createDateFormat(CROP_IMAGE_DATE_FORMAT);
        String cropFileName = CROP_IMAGE_ADD_FORMAT;
        // The base name is cut from "vfan_crop.jpg" at its last dot, then the three values fill
        // the format's slots in order.
        cropFileName = StringUtils.format(cropFileName, "vfan_crop.jpg".substring(
                0,
                "vfan_crop.jpg".lastIndexOf('.')), format.format(new Date()), new Random().nextInt(9));

        return cropFileName;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Only a successful crop from the cropper library changes imagePath; a cancelled crop
        // keeps the current image.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                imagePath = CropImage.getActivityResult(result).getUri().getPath();
                updatePreview();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void updatePreview() {
        // The target receives the current turn and path before the load starts, since setResource
        // reads the turn when the bitmap arrives.
        cropTarget.setRotation(rotation);
        cropTarget.setPath(imagePath);

        // The decode is limited to a quarter of the screen in each direction, which is enough for
        // the preview and keeps memory low.
        Glide.with(this)
           .load(imagePath)
           .asBitmap()
           .override(ScreenUtil.getInstance().getScreenWidth() / 4, ScreenUtil.getInstance().getScreenHeight() / 4)
           .into(cropTarget);
    }

    /**
     * EXIF 값에 따른 회전 각도
     */
    private int exifToDegrees(int exifOrientation) {
        // Only the three plain turns are mapped; any other value, mirrored ones included, gives 0
        // and leaves the file as it is.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
