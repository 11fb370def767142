/*
 * Gives a news notification row typed access to its eight views and declares the three values it
 * binds: a notification, the Q&A content shown with it, and a listener for taps on the content.
 * Concrete subclasses pass in views they have already found and implement the setters. The setters
 * keep the values in the protected fields, where the subclass's binding code and click code read
 * them.
 */
package com.peldatia.android.moot.binding;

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

public abstract class NewsNotificationBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final View dotView;
    @NonNull
    public final TextView loungeNameText;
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
    protected NotificationContentListener handler;
    @Nullable
    protected Notification notification;
    /**
     * Nullable on its own, independently of notification, so code reading one cannot assume the
     * other is set.
     */
    @Nullable
    protected Notification.QnAContent qnaContent;


    /**
     * Assigns each view from the argument in the same position; contentText, timeText and
     * loungeNameText share the type TextView, so passing them in another order compiles and
     * silently exposes the wrong views.
     */
    protected NewsNotificationBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView contentText
        , TextView timeText
        , View dotView
        , TextView loungeNameText
        , ImageView profileImage
        , ConstraintLayout rootLayout
        , CustomStyleTextView titleText
        , LinearLayout titleArea
    ) {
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
    public abstract void setHandler(@Nullable NotificationContentListener handler);
    public abstract void setNotification(@Nullable Notification Notification);
    public abstract void setQnaContent(@Nullable Notification.QnAContent qnaContent);

}
