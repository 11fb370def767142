/*
 * Binds one following-notification row and routes two clicks. Each setter stores its variable,
 * raises a dirty bit and requests a rebind. executeBindings snapshots and clears the bits, then
 * updates the date and unread marker from the notification. From the following content it updates
 * the text, the follow button's selected state and visibility, and the circular thumbnail. Root
 * and follow-button listeners are attached on the first full bind; they call onItemClick with
 * their own source id, which reads the current variables at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemNotificationFollowingBindingImpl extends ItemNotificationFollowingBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all six slots come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Unnamed view at slot 2; its visibility follows the unread state.
     */
    private final View mboundView2;
    private final View.OnClickListener mRootClickListener;
    private final View.OnClickListener mFollowClickListener;
    /**
     * Pending-update bits: 0x1 handler, 0x2 notification, 0x4 following content, 0x8 full rebind.
     * invalidateAll replaces the -1L start in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemNotificationFollowingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, cast to the view fields in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemNotificationFollowingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 // localFieldCount
                , (TextView) bindings[3] // contentText
                , (TextView) bindings[4] // dateText
                , (CustomStyleTextView) bindings[5] // followButton
                , (ImageView) bindings[1] // profileImage
                , (ConstraintLayout) bindings[0] // rootLayout
        );
        // Clears the tags used to find each bound view once mapping is done.
        this.contentText.setTag(null);
        this.dateText.setTag(null);
        this.followButton.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.profileImage.setTag(null);
        this.rootLayout.setTag(null);
        // Links root to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mRootClickListener = new ItemClickListener(this, 1);
        mFollowClickListener = new ItemClickListener(this, 2);
        // Schedules the first bind, which fills all views and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone suffices, because the masks 0xa, 0xc and 0x8 tested in executeBindings
            // each include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows the variable was not taken.
        if (410 == variableId) {
            setHandler((NotificationContentListener) variable);
        } else if (55 == variableId) {
            setNotification((Notification) variable);
        } else if (113 == variableId) {
            setFollowingContent((Notification.FollowingContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(NotificationContentListener handler) {
        this.mPresenter = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is tested nowhere in executeBindings, so a new handler changes no view; clicks
        // read the field directly.
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setNotification(Notification notification) {
        this.mNotification = notification;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setFollowingContent(Notification.FollowingContent commentContent) {
        this.mContent = commentContent;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter that runs during this bind raises its bit
        // again and causes a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationContentListener handler = this.mPresenter;
        Notification notification = this.mNotification;
        Notification.FollowingContent commentContent = this.mContent;

        boolean notificationReadFlag = false;
        boolean commentContentFollowingVisible = false;
        boolean commentContentFollowing = false;
        java.lang.String commentContentImage = null;
        java.lang.String commentContentContent = null;

        long notificationCreatedAt = 0;
        // Runs when the notification changed or on a full rebind (0x2 | 0x8). A null notification
        // leaves createdAt at 0 and read false, which the inversion turns into true.
        if ((dirtyFlags & 0xaL) != 0) {

            if (notification != null) {
                // read notification.read
                notificationReadFlag = notification.isReadFlag();
                // read notification.createdAt
                notificationCreatedAt = notification.getCreatedAt();
            }

            // read !notification.read
            notificationReadFlag = !notificationReadFlag;
        }
        // Runs when the content changed or on a full rebind (0x4 | 0x8). A null content leaves
        // both flags false and the image and text null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (commentContent != null) {
                // read commentContent.followingVisible
                commentContentFollowingVisible = commentContent.isFollowingVisible();
                // read commentContent.image
                commentContentImage = commentContent.getImage();
                // read commentContent.content
                commentContentContent = commentContent.getContent();
                // read commentContent.following
                commentContentFollowing = commentContent.isFollowing();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.contentText, commentContentContent);
            // Selected state and visibility come from separate flags, e.g. following true with
            // followingVisible false marks the button selected but passes false for visibility.
            ViewStyles.setSelectedState(this.followButton, commentContentFollowing);
            ViewStyles.setVisible(this.followButton, commentContentFollowingVisible);
            // Loads the content image as a square thumbnail with a circle transform, also passing
            // the drawable img_profile_55.
            ImageBindingAdapter.loadImage(this.profileImage, commentContentImage, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewStyles.setPublishDate(this.dateText, notificationCreatedAt);
            // Receives true for an unread notification.
            ViewStyles.setVisible(this.mboundView2, notificationReadFlag);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind, since both listener objects are fixed for the life
            // of the binding.
            this.followButton.setOnClickListener(mFollowClickListener);
            this.rootLayout.setOnClickListener(mRootClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids other than 1 and 2 do nothing.
        switch (sourceId) {
            case 1: {
                boolean handlerJavaLangObjectNull = false;
                Notification handlerNotification = null;
                Notification.FollowingContent handlerCommentContent = null;
                // Values are read at click time, so the latest setter values apply even before a
                // rebind.
                NotificationContentListener handler = this.mPresenter;
                Notification notification = this.mNotification;
                Notification.FollowingContent commentContent = this.mContent;

                // Without a handler the click is ignored.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handlerNotification = notification;
                    handlerCommentContent = commentContent;

                    // The root click passes the clicked view with the current notification and
                    // following content to onContentLongClicked; either of those may be null.
                    handler.onContentLongClicked(callbackArg_0, handlerNotification, handlerCommentContent);
                }
                break;
            }
            case 2: {
                boolean handlerJavaLangObjectNull = false;
                Notification handlerNotification = null;
                Notification.FollowingContent handlerCommentContent = null;
                NotificationContentListener handler = this.mPresenter;
                Notification notification = this.mNotification;
                Notification.FollowingContent commentContent = this.mContent;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handlerNotification = notification;
                    handlerCommentContent = commentContent;

                    // The follow-button click makes the same onContentLongClicked call, so the
                    // view argument is the only thing that sets it apart from a root click.
                    handler.onContentLongClicked(callbackArg_0, handlerNotification, handlerCommentContent);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is tracked and this never asks for a
        // rebind.
        return false;
    }
}
