/*
 * Callbacks for clicks on a notification's header and for clicks and long clicks on its content
 * entries.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.Notification;

public interface NotificationContentListener {
    void onHeaderClicked(View v);
    void onContentClicked(View v, Notification noti, Notification.Content content);
    void onContentLongClicked(View v, Notification noti, Notification.Content content);
}
