/*
 * Launches an external viewer for a video URL or local file path and falls back to an error dialog
 * when the launch throws.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;

import java.io.File;

public class VideoIntentHelper {
    private static final Logger logger = Logger.forTag("VideoStreamingHelper");

    /**
     * 영상 재생 intent를 실행한다.
     *
     * @param activity activity
     * @param playUrl  영상 주소
     */
    public static void openVideo(Activity activity, String playUrl) {
        // A path starting with "/" is turned into a content URI through StorageFactory, and the
        // read-permission flag lets the viewer open it; anything else is parsed as a URI. Any
        // exception, such as no app handling the intent or a null playUrl, is logged and replaced
        // by the error dialog.
        try {
            Uri videoUri = playUrl.startsWith("/") ? StorageFactory.getUriForFile(activity, new File(playUrl))
                : Uri.parse(playUrl);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(videoUri, "video/*");
            activity.startActivity(intent);
        } catch (Exception e) {
            logger.logError(e);
            showPlaybackError(activity, playUrl);
        }
    }

    /**
     * 재생할 영상주소에 이상이 있을 때 다이얼로그를 보여준다.
     *
     * @param activity activity
     * @param playUrl  영상 주소
     */
    public static void showPlaybackError(Activity activity, String playUrl) {
        // A null activity skips the dialog, so the failure is only logged.
        if (activity != null) {
            DialogHelper.showMessage(
                activity,
                R.string.picker_video_dialog_error,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        }
    }
}
