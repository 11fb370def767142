/*
 * Gets a photo from a gallery picker or the camera, optionally through a crop step, and hands the
 * caller a file path through an ImageResultCallback. For plain camera shots it also passes a
 * downsampled bitmap. The open methods start activities for result on the bound activity, and that
 * activity must forward onActivityResult here. The request code selects the handler: 1213 picker,
 * 1205 camera, 1220 captured-photo screen, 203 cropper. fileName and capturedPath are set when a
 * screen opens and read when its result arrives, so the same instance must receive that result.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.storage.StorageDirectory;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.picture.PhotoCapturedActivity;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class PhotoAttachHelper {
    public static final Logger logger = Logger.forTag("AttachHelper");

    public interface ImageResultCallback {
        void onImageResult(String filePath, Bitmap photoBitmap);
    }

    public interface AttachListener {

    }

    /**
     * When the callback has this type, picker results and captured-photo results go through
     * handleMultiAlbumResult.
     */
    public interface MultiAlbumCallback extends ImageResultCallback {
        void handleAlbumIntent(Intent intent);
        void handleAlbumSelection(List<String> selectedList, boolean updatePreviousAttachments);
    }

    /**
     * Read only for the camera result: when true and the capture succeeded, PhotoCapturedActivity
     * opens instead of the normal handling.
     */
    private boolean busy = false;

    /**
     * Name of the camera file. openPicker keeps an existing value, while openCamera always
     * replaces it.
     */
    private String fileName;
    private Activity activity;

    private AttachListener attachListener;
    private ImageResultCallback callback;

    private boolean cropEnabled = false;

    /**
     * A maxCount of 0 and a selectedGifCount of -1 mean the picker gets no such extra; maxGifCount
     * is always sent.
     */
    private int maxGifCount = 1;
    private int maxCount = 0;
    private int selectedGifCount = -1;
    private int selectedCount = 0;
    private boolean findVideo = false;
    /**
     * Null means there was no earlier selection, and the multi-album handler then reports
     * image_attach_update as false.
     */
    private ArrayList<String> selectedPaths;
    /**
     * When set, crop requests enable auto zoom and use cropWidth and cropHeight as the aspect
     * ratio.
     */
    private boolean cropSizeSet = false;
    private int cropWidth;
    private int cropHeight;
    private String cropTitle;
    /**
     * Absolute path the camera writes to; camera results are dropped while it is empty.
     */
    private String capturedPath;
    private boolean multiAlbumUpload = false;
    private String tempFileName;
    private boolean keepOriginal = false;
    private View.OnClickListener unusedClickListener = null;

    public PhotoAttachHelper(Activity activity, boolean cropEnabled) {
        initialize(activity, cropEnabled);
    }

    private void initialize(Activity activity, boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        setActivity(activity);
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * @return null or self activity.
     */
    public final Activity getActivity() {
        return activity != null ? activity : null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isMultiAlbum() {
        // The callback's type, not a flag, chooses multi-album handling.
        return callback instanceof MultiAlbumCallback;
    }

    public void setMaxGifCount(int count) {
        this.maxGifCount = count;
    }

    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    public void setCallback(ImageResultCallback callback) {
        this.callback = callback;
    }

    public void setAttachListener(AttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public void setKeepOriginal(boolean keepOriginal) {
        this.keepOriginal = keepOriginal;
    }

    public boolean isCropSizeSet() {
        return cropSizeSet;
    }

    /**
     * For example, 640 by 480 asks the cropper for a 640:480 aspect ratio, which is 4:3, with auto
     * zoom on.
     */
    public void setCropSize(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        cropSizeSet = true;
    }

    public String getCropTitle() {
        return cropTitle;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    /**
     * Opens the picker under request 1213 and passes the current counts and selected paths so it
     * can continue an earlier selection.
     */
    public void openPicker() {
        if (StringUtils.isBlank(fileName)) {
            fileName = createFileName();
        }

        Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
        if (maxCount > 0) {
            intent.putExtra("picker_max_count", maxCount);
        }
        if (selectedCount > 0) {
            intent.putExtra("picker_selected_count", selectedCount);
        }
        if (selectedGifCount >= 0) {
            intent.putExtra("picker_selected_gif_count", selectedGifCount);
        }
        intent.putExtra("picker_max_gif_count", maxGifCount);
        intent.putExtra("photo_find_video", findVideo);
        intent.putStringArrayListExtra("picker_selected_list", selectedPaths);
        activity.startActivityForResult(intent, 1213);
    }

    /**
     * Creates a fresh file name on every shot, so a later result always refers to this capture.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileName = createFileName();
        File file;
        // If crop is enabled, Capture photo into temp file first.
        if (cropEnabled) {
            file = createTempFile();
        } else {
            file = getPhotoFile(fileName);
        }

        if (file != null) {
            Uri fileUri = StorageFactory.getUriForFile(getActivity().getApplicationContext(), file);
            // Stored so that the 1205 result can find the image; the camera's result intent is not
            // read for the path.
            capturedPath = file.getAbsolutePath();
            // These grants let the camera app write to the URI from StorageFactory.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        try {
            activity.startActivityForResult(intent, 1205);
        } catch (ActivityNotFoundException anfe) {
            ToastUtil.show(R.string.common_error_internal, Toast.LENGTH_LONG);
            logger.logError(anfe);
        }
    }

    /**
     * The name is built from the template's base name, a timestamp and one random digit from 0 to
     * 8. For example, at 03:04:05 on 2024-01-02 with digit 7 it gives
     * "bang_crop_attach__2024-01-02_0304057.jpg". The "HH" field is a 24-hour clock, so morning
     * and evening times give different names.
     */
    public String createFileName() {
        SimpleDateFormat dateFormat = DateUtils.createDateFormat("yyyy-MM-dd_HHmmss");
        String format = "bang_crop_attach_.jpg";
        return StringUtils.format("%s_%s%s.jpg",
                format.substring(0, format.lastIndexOf('.')), dateFormat.format(new Date()), new Random().nextInt(9));
    }

    /**
     * Records tempFileName and places the file in the photo directory with a temp_ prefix.
     */
    private File createTempFile() {
        tempFileName = "temp_" + createFileName();
        return getPhotoFile(tempFileName);
    }

    private File getPhotoFile(String fileName) {
        return new File(StorageFactory.getInstance().getDirectory(StorageDirectory.PHOTO), fileName);
    }

    /**
     * Its result returns as request 1220 and goes to handleMultiAlbumResult, so it needs a
     * MultiAlbumCallback.
     */
    protected void openCropper(File tempFile) {
        String absolutePath = tempFile.getAbsolutePath();
        Intent intent = new Intent(getActivity(), PhotoCapturedActivity.class);
        intent.putExtra("image_crop_target_path", absolutePath);
        activity.startActivityForResult(intent, 1220);
    }

    /**
     * Casts the callback, so it is valid only when isMultiAlbum is true. image_attach_update tells
     * the receiver whether an earlier selection existed.
     */
    private void handleMultiAlbumResult(Intent data) {
        logger.d("onActivityResultMultiAlbumUpload");
        MultiAlbumCallback listener = (MultiAlbumCallback) callback;
        data.putExtra("image_attach_update", selectedPaths != null);
        if (multiAlbumUpload) {
            listener.handleAlbumIntent(data);
        } else {
            List<String> selectItems = data.getStringArrayListExtra("picker_selected_list");
            listener.handleAlbumSelection(selectItems, selectedPaths != null);
        }
    }

    /**
     * Acts only when exactly one path comes back; zero or several are ignored. Video extensions
     * are reported with a toast. Non-GIF images go to the cropper when cropping is on and return
     * under 203; anything else is passed on unchanged.
     */
    private void handleSinglePick(Intent data) {
        ArrayList<String> selectedList = data.getStringArrayListExtra("picker_selected_list");
        if (selectedList != null && selectedList.size() == 1) {
            String selectedPath = selectedList.get(0);
            Uri selectedUri = Uri.fromFile(new File(selectedPath));
            String filePath = FileUriResolver.resolve(getActivity(), selectedUri);

            boolean isGif = StringUtils.endsWith(filePath, ".gif");
            if (filePath != null && (StringUtils.endsWith(filePath, ".avi") || StringUtils.endsWith(filePath, ".wmv")
                    || StringUtils.endsWith(filePath, ".mp4") || StringUtils.endsWith(filePath, ".mkv"))) {
                callback.onImageResult(filePath, null);
                ToastUtil.show(R.string.write_file_not_permitted, Toast.LENGTH_LONG);
                return;
            } else if (!isGif && cropEnabled) {
                // The cropper writes to a new cropped_ file in the photo directory, leaving the
                // picked file as it was.
                File photoFile = new File(StorageFactory.getInstance().getDirectory(StorageDirectory.PHOTO), "cropped_" + createFileName());
                CropImageHelper.createCropRequest(selectedUri, Uri.fromFile(photoFile)).setAutoZoom(isCropSizeSet())
                        .setAspectRatio(getCropWidth(), getCropHeight()).setOutputName(getCropTitle()).start(activity);
            } else if (callback != null) {
                callback.onImageResult(filePath, null);
            }
        }
    }

    private void handlePickerResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (isMultiAlbum()) {
                handleMultiAlbumResult(data);
            } else {
                handleSinglePick(data);
            }
        }
    }

    /**
     * Handles a camera result when PhotoCapturedActivity is not opened. GIF paths go straight to
     * the callback, and with cropping on the capture goes to the cropper. Otherwise the shot is
     * decoded from the fileName file, which openCamera wrote to when cropping was off.
     */
    private void handleCropResult(int resultCode, Uri capturedUri) {
        if (resultCode == Activity.RESULT_OK) {
            if (capturedUri.getPath() != null && StringUtils.endsWith(capturedUri.getPath(), ".gif")) {
                callback.onImageResult(capturedUri.getPath(), null);
                return;
            }
            if (cropEnabled) {
                File photoFile = new File(StorageFactory.getInstance().getDirectory(StorageDirectory.PHOTO), "cropped_" + createFileName());
                CropImageHelper.createCropRequest(capturedUri, Uri.fromFile(photoFile)).setAutoZoom(isCropSizeSet())
                        .setAspectRatio(getCropWidth(), getCropHeight()).setOutputName(getCropTitle()).start(activity);
            } else if (callback != null) {
                if (fileName == null) {
                    return;
                }
                File cropFile = getPhotoFile(fileName);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 8 asks BitmapFactory for 1/8 of each side, so a 4000x3000 image
                // decodes to 500x375; keepOriginal is passed to ImageHelper with these options.
                options.inSampleSize = 8;
                Bitmap resizedBitmap = ImageHelper.decodeBitmap(cropFile.getAbsolutePath(), options, keepOriginal);

                callback.onImageResult(cropFile.getAbsolutePath(), resizedBitmap);
            }
        }
    }

    /**
     * A missing path shows the write-not-permitted toast whatever the result code. Otherwise only
     * RESULT_OK reaches the callback, with the path and no bitmap.
     */
    private void handleCropUri(int resultCode, Uri capturedUri) {
        if (capturedUri != null && StringUtils.isNotEmpty(capturedUri.getPath())) {
            if (resultCode == Activity.RESULT_OK) {
                if (callback != null) {
                    callback.onImageResult(capturedUri.getPath(), null);
                }
            }
        } else {
            ToastUtil.show(R.string.write_file_not_permitted, Toast.LENGTH_LONG);
        }
    }

    /**
     * Time of the last accepted result, compared against by the 150 ms guard below.
     */
    private long lastResultTime = 0L;
    /**
     * Handle the result in different ways based on the request code.
     */
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // This function may be invoked twice, so results delivered too fast after the previous one are ignored.
        if (System.currentTimeMillis() - lastResultTime < 150) return;
        lastResultTime = System.currentTimeMillis();

        Activity activity = getActivity();
        switch (requestCode) {
            case 1205: {
                if (!StringUtils.isEmpty(capturedPath)) {
                    // A successful capture while busy opens PhotoCapturedActivity. Otherwise
                    // handleCropResult runs, and it does nothing unless the result is RESULT_OK.
                    if (isBusy() && resultCode == Activity.RESULT_OK) {
                        openCropper(new File(capturedPath));
                    } else {
                        handleCropResult(resultCode, Uri.fromFile(new File(capturedPath)));
                    }
                }
            }
            break;
            case 203: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleCropUri(resultCode, CropImage.getActivityResult(data).getUri());
                }
            }
            break;
            case 1213: {
                // Result codes 1021 and 1020 become the owning activity's result and finish it.
                // handlePickerResult still runs afterwards but acts only on RESULT_OK.
                if (resultCode == 1021) {
                    activity.setResult(1021);
                    activity.finish();
                } else if (resultCode == 1020) {
                    activity.setResult(1020);
                    activity.finish();
                }
                handlePickerResult(resultCode, data);
            }
            break;
            case 1220: {
                if (resultCode == Activity.RESULT_OK) {
                    data.getBooleanExtra("photo_attach_original", false);
                    // Wraps the edited image data in a one-element array under "result" before the
                    // multi-album callback receives the intent.
                    data.putExtra("result", new String[] { data.getStringExtra("image_photo_edit_data") });
                    handleMultiAlbumResult(data);
                }
            }
            break;
        }
    }


}
