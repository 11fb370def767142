/*
 * Declares the binding for a notification row of an unrecognised type: five final layout views
 * stored by the constructor, and three bound values (listener, notification and content) that
 * subclasses set through the abstract setters and read when rebinding or handling a click.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;

public abstract class ItemNotificationUnknownBinding extends ViewDataBinding {
  /**
   * Arguments are stored in the fields of the same name; the order here, not the names, decides
   * which view lands in which field.
   */
  protected ItemNotificationUnknownBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View bottomView, TextView contentView, ImageView notificationImageView,
      ConstraintLayout rootLayout, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.notificationImageView = notificationImageView;
    this.rootLayout = rootLayout;
    this.topView = topView;
  }

  public final View bottomView;

  public final TextView contentView;

  public final ImageView notificationImageView;

  public final ConstraintLayout rootLayout;

  public final View topView;

  protected NotificationContentListener newsItem;

  protected Notification.UnknownContent unknownContent;

  protected Notification notification;

  public abstract void setNewsItem(NotificationContentListener newsItem);

  public abstract void setUnknownContent(Notification.UnknownContent unknownContent);

  public abstract void setNotification(Notification notification);
}
