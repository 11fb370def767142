/*
 * Holds, for each kind of downloadable media, the string resources shown at each stage of a
 * download and the name of the public directory it is saved to. DownloadNotifier and
 * DownloadAlertDialogActivity read the texts, and DownloadItem reads the directory name to build
 * the save path. Both constants use the pictures directory and share the cancel and retry prompts.
 */
package com.peldatia.android.moot.helper.download;

import android.os.Environment;

import com.peldatia.android.moot.R;

public enum MediaType {
    /**
     * DownloadItem parcels these constants by ordinal, so inserting a new constant before VIDEO
     * changes what a stored value means. The arguments follow the constructor's order.
     */
    PHOTO(R.string.downloading_notification_photo_ongoing, R.string.downloading_notification_photo_success, R.string.downloading_notification_photo_canceled,
    		R.string.downloading_notification_photo_error, R.string.downloading_notification_file_cancel, R.string.file_downloader_confirm_retry, Environment.DIRECTORY_PICTURES),
    VIDEO(R.string.downloading_notification_video_ongoing, R.string.downloading_notification_video_success, R.string.downloading_notification_video_cenceled,
    		R.string.downloading_notification_video_error, R.string.downloading_notification_file_cancel, R.string.file_downloader_confirm_retry, Environment.DIRECTORY_PICTURES);

    private int ongoingTextRes;
    private int successTextRes;
    private int canceledTextRes;
    private int errorTextRes;
    /**
     * cancelTextRes is the question asked in the cancel dialog, while canceledTextRes is the toast
     * shown once a cancel has taken effect.
     */
    private int cancelTextRes;
    private int retryTextRes;
    private String directoryName;

    private MediaType(int ongoingTextRes, int successTextRes, int canceledTextRes, int errorTextRes, int cancelTextRes, int retryTextRes, String directoryName) {
        this.ongoingTextRes = ongoingTextRes;
        this.successTextRes = successTextRes;
        this.canceledTextRes = canceledTextRes;
        this.errorTextRes = errorTextRes;
        this.cancelTextRes = cancelTextRes;
        this.retryTextRes = retryTextRes;
        this.directoryName = directoryName;
    }

    public int getOngoingTextRes() {
        return ongoingTextRes;
    }

    public int getSuccessTextRes() {
        return successTextRes;
    }

    public int getErrorTextRes() {
        return errorTextRes;
    }

    public int getCancelTextRes() {
        return cancelTextRes;
    }

    public int getCanceledTextRes() {
        return canceledTextRes;
    }

    public int getRetryTextRes() {
        return retryTextRes;
    }

    public String getDirectoryName() {
        return directoryName;
    }
}
