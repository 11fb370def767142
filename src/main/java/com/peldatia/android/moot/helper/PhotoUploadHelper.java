/*
 * uploadPhoto first resizes the picked file to the width that the account's image size option
 * gives. It then measures the file it will actually send and hands that size to an anonymous
 * MediaSosListListener in image mode. Each listener callback posts its work to the activity's UI
 * thread, so dismissing the dialog and calling back happen there.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.graphics.Point;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosImageResultMessage;
import com.peldatia.android.api.entity.sos.SosResultMessage;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.upload.MediaSosListListener;
import com.peldatia.android.upload.UploadHelper;
import com.peldatia.upload.constant.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Uploads one picked photo (profile or chat image) the way comments upload theirs: resized, sent
 * through the upload SDK under a progress dialog, and its uploaded URL and size handed to the
 * callback on the main thread. A failure shows its message and calls nothing.
 */
public class PhotoUploadHelper {

    public interface PhotoUploadCallback {
        void onPhotoUploaded(String photoUrl, int width, int height);
    }

    public static void uploadPhoto(final Activity activity, String localPath, final PhotoUploadCallback callback) {
        // If resizing yields no file, the original local path is used and the upload still goes
        // ahead with the unresized image.
        File file = UploadHelper.resizeImage(localPath, AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()), 75);
        final String path = file != null ? file.getAbsolutePath() : localPath;
        ArrayList<Pair<Point, Boolean>> sizes = new ArrayList<>();
        // The size list holds one entry because exactly one path is uploaded below; its size is
        // measured from that same path, resized or not.
        sizes.add(new Pair<>(ImageHelper.getImageSize(path), false));
        MediaSosListListener listener = new MediaSosListListener(null, 1) {
            @Override
            public void onResults(Map<Integer, SosResultMessage> results) {
                // The single file's result sits under key 0. It is read as an image result because
                // that type carries the URL, width and height the callback needs.
                final SosImageResultMessage photo = (SosImageResultMessage) results.get(0);
                activity.runOnUiThread(() -> {
                    ProgressDialogHelper.dismiss();
                    callback.onPhotoUploaded(photo.getUrl(), photo.getWidth(), photo.getHeight());
                });
            }

            @Override
            public void onError(final SosError error) {
                activity.runOnUiThread(() -> {
                    ProgressDialogHelper.dismiss();
                    ToastUtil.show(error.getMessage(), Toast.LENGTH_SHORT);
                });
            }
        };
        listener.setImageSizes(sizes);
        listener.setImageMode(true);
        // The dialog is shown before the upload starts, so whichever callback runs can dismiss it.
        ProgressDialogHelper.show(activity);
        UploadHelper.uploadFileList("YOUR_SOS_SERVICE_KEY", Collections.singletonList(path), FileType.IMAGE, listener);
    }
}
