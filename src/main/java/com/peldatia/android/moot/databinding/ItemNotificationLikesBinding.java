/*
 * Holds the view references and bound values for a notification row about likes, so adapters can
 * reach its views directly and push data through the abstract setters. The constructor receives
 * each view already found in the inflated layout and stores it once; the views are final, so the
 * same instances serve every bind. The three protected fields hold the presenter, notification and
 * like content that a concrete subclass stores when its setters run; this class itself reads none
 * of them.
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

public abstract class ItemNotificationLikesBinding extends ViewDataBinding {
    // variables
    protected NotificationContentListener mPresenter;
    protected Notification mNotification;
    protected Notification.LikeContent mContent;
    // views
    public final TextView contentText;
    public final TextView timeText;
    public final View dotView;
    public final TextView loungeNameText;
    public final ImageView profileImage;
    public final ConstraintLayout rootLayout;
    public final CustomStyleTextView titleText;
    public final LinearLayout titleArea;

    public abstract void setLikeContent(Notification.LikeContent content);

    public abstract void setNotification(Notification notification);

    public abstract void setHandler(NotificationContentListener presenter);

    /**
     * Hands bindingComponent, root and localFieldCount to ViewDataBinding unchanged, then keeps
     * each view in the field of the matching name.
     */
    protected ItemNotificationLikesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView contentText, TextView timeText, View dotView, TextView loungeNameText, ImageView profileImage, ConstraintLayout rootLayout, CustomStyleTextView titleText, LinearLayout titleArea) {
        super(bindingComponent, root, localFieldCount);

        this.contentText = contentText;
        this.timeText = timeText;
        this.dotView = dotView;
        this.loungeNameText = loungeNameText;
        this.profileImage = profileImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.titleArea = titleArea;
    }
}
