/*
 * Posts one status-bar notification that opens BridgeActivity with the given URL and push details
 * when tapped. showNotification picks a channel from the push type, builds the notification with
 * sound and vibration unless the user has muted them, and then gets the manager from
 * getNotificationManager. On Android O and later, that method registers the channel before notify
 * runs. notifyId is used both as the notification id and as the PendingIntent request code, so
 * reusing an id replaces the earlier notification together with its intent extras.
 */
package com.peldatia.android.moot.base.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.helper.PushNotificationHelper;

public class NotificationHelper {
    public static void showNotification(Context context, int notifyId, Bitmap bigPictureBitmap, String title, String message, String loungeUrl, boolean isPushBadge, String pushType) {
        // The postfix is also the visible channel name. "MESSAGE" gets its own channel, and every
        // other pushType shares the "Feedback" channel.
        String postfixId = "Feedback";
        if (StringUtils.isEqual(pushType, "MESSAGE")) postfixId = "Message";
        String channelId = "my_channel_"+postfixId;
        Intent intent = new Intent(context, BridgeActivity.class);
        intent.putExtra("url", loungeUrl); // 이동할 Url
        intent.putExtra("from_where", 7);
        intent.putExtra("pushType", pushType);
        intent.putExtra("push_badge", isPushBadge);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the same
        // request code. Keying it by notifyId keeps separate notifications from overwriting each
        // other's URL.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);

        // When muted, only the lights default is kept and no vibration pattern is set. On Android
        // O and later, the channel's own settings, which enable vibration, take precedence over
        // these builder defaults.
        if (UserPreference.prefs().isMuted()) {
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        } else {
            mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            // The pattern alternates wait and vibrate times in milliseconds, starting with a wait:
            // 100 ms off, 200 ms on, repeated three times.
            mBuilder.setVibrate(new long[]{100, 200, 100, 200, 100, 200});
        }
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setTicker(title);
        mBuilder.setAutoCancel(true);
        mBuilder.setColor(context.getResources().getColor(R.color.push_color));
        mBuilder.setSmallIcon(PushNotificationHelper.getStatusBarIcon());

        // Priority 2 is the maximum and 1 is high in NotificationCompat terms, so notifications
        // with a picture rank above plain ones on pre-O devices.
        if (bigPictureBitmap != null) {
            mBuilder.setLargeIcon(bigPictureBitmap);
            mBuilder.setPriority(2);
        } else {
            mBuilder.setPriority(1);
        }

        mBuilder.setContentIntent(contentIntent);
        mBuilder.setChannelId(channelId);

        Notification notification = mBuilder.build();
        // The channel must exist before notify on Android O and later, otherwise the system drops
        // the notification.
        NotificationManager mNotificationManager = getNotificationManager(context, channelId, postfixId);
        mNotificationManager.notify(notifyId, notification);
    }

    /**
     * Runs on every notification, so on API 26 and above the channel is re-registered each time.
     * Once a channel with this id exists, the system only updates its name and description, so
     * later edits to lights, vibration or importance here do not reach existing installs.
     */
    public static NotificationManager getNotificationManager(Context context, String channelId, String postfixId) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Channel name
            CharSequence name = postfixId;
            //Channel description
            String description = "";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);

            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 100, 200, 100, 200});
            mChannel.setShowBadge(true);

            mNotificationManager.createNotificationChannel(mChannel);
        }
        return mNotificationManager;
    }
}
