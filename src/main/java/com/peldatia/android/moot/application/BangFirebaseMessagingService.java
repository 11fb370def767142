/*
 * Turns each incoming push data message into badge updates, a hand-off to an open DM screen, or a
 * system notification. onMessageReceived passes false for skipDmHandling, so it tries the DM
 * hand-off first. showPushNotification reads all payload keys up front. It updates the badge
 * before the DM check, so the badge changes even when the push is later forwarded or silent. When
 * an image URL is present, the notification is posted later from the image loader's callback
 * instead of inline.
 */
package com.peldatia.android.moot.application;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.notification.NotificationHelper;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.util.AppBadgeUtil;
import com.peldatia.android.moot.util.ForegroundTracker;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class BangFirebaseMessagingService extends FirebaseMessagingService {
    private static Logger logger = Logger.forTag("Firebase Msg");

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        showPushNotification(this, remoteMessage, false);
    }


    /**
     * Returns true only when the push was delivered to a DM list screen that is on top and needs
     * no resume handling. This covers types MESSAGE and OPEN_MESSAGE. The caller then shows no
     * notification.
     */
    private static boolean tryOpenDmMessage(Context context, String type, RemoteMessage remoteMessage) {
        if ("MESSAGE".equals(type) || "OPEN_MESSAGE".equals(type)) {
            ComponentName topActivity = ForegroundTracker.getInstance().getTopActivity(context);
            if (topActivity != null && !ForegroundTracker.getInstance().getNeedsResumeHandling()) {
                String className = topActivity.getClassName();
                // Matches by suffix of the top activity's class name against the DM screen's
                // simple name.
                if (className.endsWith(DMMessageListActivity.class.getSimpleName())) {
                    DMMessageListActivity.broadcastRemoteMessage(context, remoteMessage);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the push payload and shows a notification unless the push is silent or was forwarded
     * to the DM screen; skipDmHandling forces the notification path.
     */
    public static void showPushNotification(final Context context, RemoteMessage remoteMessage, boolean skipDmHandling) {
        final Map<String, String> data = remoteMessage.getData();

        // Notification id. Pushes with the same compaction value, or without one but with the same
        // type, get equal ids.
        int id;

        String compaction = data.get("compaction");
        String type = data.get("type");
        final String landing = data.get("landing");
        String profileImg = data.get("image");
        String silent = data.get("silent");
        if (StringUtils.isNotEmpty(compaction)) {
            // For example, compaction "12" gives "COMPACTION12".hashCode(), so it never collides
            // by construction with a bare type string "12".
            id = ("COMPACTION" + compaction).hashCode();
        } else {
            id = type.hashCode();
        }
        String title = data.get("title");
        String content = data.get("content");

        final String text;

        // With no title, the content moves into the title slot and the app name becomes the body
        // text.
        if (StringUtils.isEmpty(title)) {
            text = ResourceUtil.getString(R.string.app_name_generated);
            title = content;
        } else {
            text = content;
        }

        // This is true whenever the key exists, even if its value fails to parse below. The flag
        // is passed on to NotificationHelper either way.
        final boolean hasBadgeCount = data.get("badge") != null;
        // set app badge count when pushes has badge count.
        if (hasBadgeCount) {
            try {
                int badgeCount = Integer.valueOf(data.get("badge"));
                // Negative counts are ignored. Zero is applied, which lets a push clear the badge.
                if (badgeCount >= 0) {
                    AppBadgeUtil.setBadgeCount(context, badgeCount);

                    // Tells in-process listeners the new count under the extra "push_badge". This
                    // happens in addition to the launcher badge.
                    Intent intent = new Intent("com.peldatia.android.moot.BROAD_CAST_BADGE_UPDATE");
                    intent.putExtra("push_badge", badgeCount);
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            } catch (NumberFormatException e) {
                logger.warn("badge " + data.get("badge"), e);
            }
        }

        // A final copy of title, which is reassigned above, so the anonymous image callback below
        // can capture it.
        final String titleForNotification = title;

        // Runs after the badge step, so a forwarded message still updates the badge. It returns
        // before the final log line.
        if (!skipDmHandling && tryOpenDmMessage(context, type, remoteMessage)) return;

        // A silent push shows nothing; only the badge work above has taken effect.
        if (silent != null && silent.equals("true")) {

        } else if (StringUtils.isNotEmpty(profileImg)) {
            // Loads the image as a circular square thumbnail. Both callbacks post the
            // notification, so the push is shown whether or not the download succeeds.
            ImageLoader.loadBitmap(context, profileImg,
                    ImageLoader.ImageSize.SQUARE_THUMB,
                    ImageLoader.Transform.CIRCLE,
                    new ImageLoader.BitmapCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // 프로필 이미지와 타입 정보와 함께 푸시 띄우기
                            NotificationHelper.showNotification(context, id, bitmap, titleForNotification, text,
                                    landing, hasBadgeCount, type);
                        }

                        @Override
                        public void onFailure() {
                            // 이미지를 다운로드하는데 실패했습니다. 기본 이미지들이 있다면 기본이미지와 함께 푸시 띄우기
                            if ("POST_COMMENTED".equals(type) ||
                                    "COMMENT_COMMENTED".equals(type)) {
                                NotificationHelper.showNotification(context, id,
                                        BitmapFactory.decodeResource(context.getResources(), R.drawable.img_profile_36),
                                        titleForNotification, text, landing, hasBadgeCount, type);
                            } else {
                                NotificationHelper.showNotification(context, id, null, titleForNotification, text,
                                        landing, hasBadgeCount, type);
                            }
                        }
                    });
        } else {
            // 프로필 이미지 없이 푸시 띄우기
            NotificationHelper.showNotification(context, id, null, title, text, landing, hasBadgeCount, type);
        }
        // Logs the payload after the notification was requested; with an image URL, the
        // notification may still be pending here.
        logger.i(data.toString());
    }
}
