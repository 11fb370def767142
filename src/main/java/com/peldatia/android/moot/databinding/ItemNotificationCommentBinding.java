/*
 * Declares the views and the three variables that ItemNotificationCommentBindingImpl fills and
 * reads. The implementation's constructor passes views from its mapped bindings array into this
 * constructor, which keeps them as final fields. Each abstract setter is implemented to store its
 * variable, set a dirty bit and request a rebind; executeBindings and click handling then read
 * these protected fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;

/**
 * Shared parent for comment notification rows: views plus comment content, handler and
 * notification variables.
 */
public abstract class ItemNotificationCommentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView writerText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    /**
     * The implementation writes the publish date into contentText, the target content into
     * timeText and the lounge name into countText.
     */
    @NonNull
    public final View dotView;
    @NonNull
    public final TextView countText;
    /**
     * Clicks on this view report onContentClicked; clicks on rootLayout report
     * onContentLongClicked.
     */
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final LinearLayout titleArea;
    // variables
    @Nullable
    protected Notification.CommentContent commentContent;
    /**
     * The handler is read only when a click happens, so while it is null, clicks do nothing.
     */
    @Nullable
    protected NotificationContentListener handler;
    @Nullable
    protected Notification notification;


    /**
     * Parameter order fixes which mapped slot each field receives; subclasses must pass views in
     * this order.
     */
    protected ItemNotificationCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView writerText
        , TextView timeText
        , TextView contentText
        , View dotView
        , TextView countText
        , ImageView profileImage
        , ConstraintLayout rootLayout
        , CustomStyleTextView titleText
        , LinearLayout titleArea
    ) {
        // The implementation passes 0, because no observable fields are bound.
        super(bindingComponent, root, localFieldCount);
        this.writerText = writerText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.dotView = dotView;
        this.countText = countText;
        this.profileImage = profileImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.titleArea = titleArea;
    }
    /**
     * Abstract setters let holders bind any concrete comment notification layout through this
     * type.
     */
    public abstract void setCommentContent(@Nullable Notification.CommentContent commentContent);
    public abstract void setHandler(@Nullable NotificationContentListener handler);
    public abstract void setNotification(@Nullable Notification Notification);

}
