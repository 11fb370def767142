/*
 * Turns each stage of a download into a status-bar notification, and also shows a toast at start,
 * success and error. All notifications for an item share one id, the hash of its url. Because of
 * this, ongoing, progress, success and error replace each other in place, and cancelNotification
 * removes whichever is showing. Tapping an ongoing or progress notification opens the cancel
 * dialog, an error opens the retry dialog, and a success opens a viewer. The constructor registers
 * the channel on Android O and later before any builder uses it.
 */
package com.peldatia.android.moot.helper.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.PushNotificationHelper;

import java.io.File;

public class DownloadNotifier {
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Every builder and the channel registration use this id. Changing it creates a new channel
     * and leaves the old one registered on the device.
     */
    private String channelId = "my_channel_03";

    public DownloadNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Registering an existing channel id again does not create a duplicate, so building a
            // notifier for each service instance is harmless.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Downloading", importance);
            notificationChannel.setDescription("");
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void cancelNotification(DownloadItem item) {
        notificationManager.cancel(notificationId(item));
    }

    /**
     * progress is a percentage, and length is the byte count. Zero or negative progress shows an
     * indeterminate bar; higher values show a bar out of 100. For example, progress 42 with length
     * 5000000 shows "42%" and a bar at 42. Progress 0 with a known length shows "0%" over an
     * indeterminate bar.
     */
    public void showProgress(DownloadItem item, int progress, long total, long length) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(context.getString(item.getType().getOngoingTextRes()));
        builder.setColor(context.getResources().getColor(R.color.push_color));
        builder.setSmallIcon(PushNotificationHelper.getStatusBarIcon());
        builder.setTicker(context.getString(item.getType().getOngoingTextRes()));
        builder.setContentIntent(createCancelIntent(item));
        if (progress >= 0 && length > 0) {
            builder.setContentText(progress + "%");
        }

        if (progress <= 0) {
            builder.setProgress(0, 0, true);
        } else {
            builder.setProgress(100, progress, false);
        }
        notificationManager.notify(notificationId(item), builder.build());
    }

    /**
     * Shows the ongoing state at the start of a download, with a tap that opens the cancel dialog.
     */
    public void showOngoing(DownloadItem item) {
        // The toast is shown directly here. showSuccess and showError run on the executor thread
        // through the task callbacks, and they use postToast instead.
        ToastUtil.show(item.getType().getOngoingTextRes(), Toast.LENGTH_SHORT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ico_now_video);
        builder.setTicker(context.getString(item.getType().getOngoingTextRes()));
        builder.setContentTitle(context.getString(item.getType().getOngoingTextRes()));
        builder.setContentText(null);
        builder.setAutoCancel(true);
        builder.setContentIntent(createCancelIntent(item));

        notificationManager.notify(notificationId(item), builder.build());
    }

    public void showSuccess(DownloadItem item) {
        ToastUtil.postToast(item.getType().getSuccessTextRes(), Toast.LENGTH_SHORT);
        // Passes the absolute path of the saved file to the scanner. This is the same savePath and
        // fileName pair that DownloadTask moves the data to.
        FileUriResolver.scanFile(context, new File(item.getFilePath(), item.getFileName()).getAbsolutePath());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ico_now_video);
        builder.setTicker(context.getString(item.getType().getSuccessTextRes()));
        builder.setContentTitle(context.getString(item.getType().getSuccessTextRes()));
        builder.setContentText(null);
        builder.setAutoCancel(true);
        builder.setContentIntent(createOpenIntent(item));

        notificationManager.notify(notificationId(item), builder.build());
    }

    public void showError(DownloadItem item) {
        ToastUtil.postToast(item.getType().getErrorTextRes(), Toast.LENGTH_SHORT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ico_now_video);
        builder.setTicker(context.getString(item.getType().getErrorTextRes()));
        builder.setContentTitle(context.getString(item.getType().getErrorTextRes()));
        builder.setContentText(null);
        builder.setAutoCancel(true);
        // A tap opens the dialog in retry mode, which sends a fresh start action for this item.
        builder.setContentIntent(createStartIntent(item));

        notificationManager.notify(notificationId(item), builder.build());
    }

    private PendingIntent createCancelIntent(DownloadItem item) {
    	Intent i = new Intent(context, DownloadAlertDialogActivity.class);
        i.putExtra("download_status", 0);
        i.putExtra("download_item", item);
        // The request code is the item's id, so cancel and start intents for one url share a slot.
        // FLAG_UPDATE_CURRENT replaces the extras, which switches the status between 0 and 1.
        return PendingIntent.getActivity(context, notificationId(item), i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createStartIntent(DownloadItem item) {
    	Intent i = new Intent(context, DownloadAlertDialogActivity.class);
        i.putExtra("download_status", 1);
        i.putExtra("download_item", item);
        return PendingIntent.getActivity(context, notificationId(item), i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createOpenIntent(DownloadItem item) {
        // PHOTO and any type not listed get the gallery view.
        switch (item.getType()) {
            case PHOTO:
                return createPhotoIntent(item);
            case VIDEO:
                return createVideoIntent(item);
            default:
                return createPhotoIntent(item);
        }
    }

    private PendingIntent createVideoIntent(DownloadItem item) {
        File f = new File(item.getFilePath(), item.getFileName());
        String path = f.getAbsolutePath();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Read permission is granted on the uri from StorageFactory.getUriForFile, so the
        // receiving viewer can open the file.
        intent.setDataAndType(StorageFactory.getUriForFile(context, new File(item.getFilePath(), item.getFileName())), "video/*");
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createPhotoIntent(DownloadItem item) {
        // Opens the shared image collection rather than the saved file itself. FLAG_ONE_SHOT
        // allows the PendingIntent to be sent once.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    private int notificationId(DownloadItem item) {
        // Equal urls give equal ids, so a retry of the same url reuses its notification and
        // PendingIntent slots.
        return item.getUrl().hashCode();
    }
}
