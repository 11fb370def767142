/*
 * Declares the binding for a row announcing that a post was picked: eight final view fields,
 * filled once by the constructor, and three bound values that subclasses set through the abstract
 * setters. ItemNotificationPostPickedBindingImpl shows the flow: it locates the views, stores the
 * listener, notification and content in the protected fields, and reads them back when it rebinds
 * or handles a click.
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
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;

public abstract class ItemNotificationPostPickedBinding extends ViewDataBinding {
  /**
   * Parameter names differ from field names: dot becomes dotView, notificationImageView becomes
   * actionImageView and title becomes titleView, so callers pass views by position, not by name.
   */
  protected ItemNotificationPostPickedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView contentView, TextView dateView, View dot, TextView loungeNameView,
      ImageView notificationImageView, ConstraintLayout rootLayout, CustomStyleTextView title,
      LinearLayout titleArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.dateView = dateView;
    this.dotView = dot;
    this.loungeNameView = loungeNameView;
    this.actionImageView = notificationImageView;
    this.rootLayout = rootLayout;
    this.titleView = title;
    this.titleArea = titleArea;
  }

  public final TextView contentView;

  public final TextView dateView;

  public final View dotView;

  public final TextView loungeNameView;

  public final ImageView actionImageView;

  public final ConstraintLayout rootLayout;

  public final CustomStyleTextView titleView;

  public final LinearLayout titleArea;

  protected NotificationContentListener newsItem;

  protected Notification.PostPickedContent postPickedContent;

  protected Notification notification;

  public abstract void setNewsItem(NotificationContentListener newsItem);

  public abstract void setPostPickedContent(Notification.PostPickedContent postPickedContent);

  public abstract void setNotification(Notification notification);
}
