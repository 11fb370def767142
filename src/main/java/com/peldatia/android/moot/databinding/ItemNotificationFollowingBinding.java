/*
 * Declares the binding for a following-notification row. Its bound variables are a presenter, the
 * notification and the following content. It also holds final references to the text, date, follow
 * button, profile image and root views. The setters are abstract, so a subclass decides how each
 * assignment schedules a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;

public abstract class ItemNotificationFollowingBinding extends ViewDataBinding {
    // variables
    protected NotificationContentListener mPresenter;
    protected Notification mNotification;
    protected Notification.FollowingContent mContent;
    // views
    public final TextView contentText;
    public final TextView dateText;
    public final CustomStyleTextView followButton;
    public final ImageView profileImage;
    public final ConstraintLayout rootLayout;

    public abstract void setFollowingContent(Notification.FollowingContent content);

    public abstract void setNotification(Notification notification);

    public abstract void setHandler(NotificationContentListener presenter);

    /**
     * Stores the views the caller located. localFieldCount goes to ViewDataBinding, which sizes
     * its observable-field tracking from it.
     */
    protected ItemNotificationFollowingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView contentText, TextView dateText, CustomStyleTextView followButton, ImageView profileImage, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.contentText = contentText;
        this.dateText = dateText;
        this.followButton = followButton;
        this.profileImage = profileImage;
        this.rootLayout = rootLayout;
    }
}
