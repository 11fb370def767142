/*
 * Declares the binding for a notification event row. It holds three bound variables: a presenter,
 * the notification and its content. It also keeps final references to the row's views, which are
 * handed in once through the constructor and never reassigned. The setters are abstract, so a
 * subclass decides how each assignment schedules a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;

public abstract class ItemNotificationEventBinding extends ViewDataBinding {
    // variables
    protected NotificationContentListener mPresenter;
    protected Notification mNotification;
    protected Notification.Content mContent;
    // views
    public final TextView titleView;
    public final TextView dateView;
    public final View dotView;
    public final TextView commentView;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final LinearLayout titleArea;

    public abstract void setContent(Notification.Content content);

    public abstract void setNotification(Notification notification);

    public abstract void setPresenter(NotificationContentListener presenter);

    /**
     * Stores the views the caller has already located. localFieldCount goes straight to
     * ViewDataBinding, which sizes its observable-field tracking from it.
     */
    protected ItemNotificationEventBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, TextView dateView, View dotView, TextView commentView, ImageView imageView, ConstraintLayout rootLayout, LinearLayout titleArea) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;
        this.dateView = dateView;
        this.dotView = dotView;
        this.commentView = commentView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleArea = titleArea;
    }
}
