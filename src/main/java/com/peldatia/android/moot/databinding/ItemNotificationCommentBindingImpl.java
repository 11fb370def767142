/*
 * Binds a comment notification row from a Notification, its CommentContent and a
 * NotificationContentListener. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings writes target content and lounge name into two text views and the
 * publish date into a third, and shows the unread marker when the notification is not read.
 * Listeners on the profile image and root layout return through onItemClick with ids 2 and 1.
 * Nothing is observed, so edits inside these objects show only after a setter or invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.Notification;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemNotificationCommentBindingImpl extends ItemNotificationCommentBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids for the views without binding expressions. Indices 6 to 9 follow the
        // expression-bound views 0 to 5 in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.comment, 7);
        sViewsWithIds.put(R.id.title_area, 8);
        sViewsWithIds.put(R.id.dot, 9);
    }

    /**
     * Unread marker at index 2, visible only while the notification's read flag is false.
     */
    private final View mboundView2;
    private final View.OnClickListener mCommentClickListener;
    private final View.OnClickListener mTitleClickListener;
    /**
     * Bits: 0x1 handler, 0x2 notification, 0x4 comment content and 0x8 full rebind from
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemNotificationCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten view slots: the six bound views plus the four from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemNotificationCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots: none of the three variables is observed.
        super(bindingComponent, root, 0 // localFieldCount
                , (TextView) bindings[7] // comment
                , (TextView) bindings[3] // timeText
                , (TextView) bindings[5] // contentText
                , (View) bindings[9] // dot
                , (TextView) bindings[4] // countText
                , (ImageView) bindings[1] // profileImage
                , (ConstraintLayout) bindings[0] // rootLayout
                , (CustomStyleTextView) bindings[6] // title
                , (LinearLayout) bindings[8] // titleArea
        );
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.countText.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.profileImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCommentClickListener = new ItemClickListener(this, 2);
        // Id 2 belongs to the profile image listener and 1 to the root layout listener;
        // onItemClick switches on these values.
        mTitleClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Three ids are accepted; anything else returns false.
        if (410 == variableId) {
            setHandler((NotificationContentListener) variable);
        } else if (55 == variableId) {
            setNotification((Notification) variable);
        } else if (113 == variableId) {
            setCommentContent((Notification.CommentContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(NotificationContentListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x1 is tested nowhere in executeBindings, because the handler is only read when
            // a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setNotification(Notification Notification) {
        // Stored without registering for changes, so edits inside this object are not seen until a
        // setter or invalidateAll runs again.
        this.notification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setCommentContent(Notification.CommentContent CommentContent) {
        this.commentContent = CommentContent;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationContentListener handler = this.handler;
        Notification notification = this.notification;
        Notification.CommentContent commentContent = this.commentContent;

        boolean notificationReadFlag = false;
        java.lang.String commentContentTargetContent = null;
        java.lang.String commentContentLoungeName = null;

        long notificationCreatedAt = 0;
        // 0xa is 0x8|0x2: a new notification or a full rebind. With a null notification the read
        // flag stays false and createdAt stays 0. After negation the marker is therefore shown,
        // and 0 is passed to setPublishDate.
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
        // 0xc is 0x8|0x4: a new comment content or a full rebind. Null content leaves both strings
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (commentContent != null) {
                // read commentContent.targetContent
                commentContentTargetContent = commentContent.getTargetContent();
                // read commentContent.loungeName
                commentContentLoungeName = commentContent.getLoungeName();
            }
        }
        // Example: setCommentContent alone leaves the flags at 0x4. These two texts refresh while
        // the date and marker keep their values.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.timeText, commentContentTargetContent);
            TextViewBindingAdapter.setText(this.countText, commentContentLoungeName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewStyles.setPublishDate(this.contentText, notificationCreatedAt);
            ViewStyles.setVisible(this.mboundView2, notificationReadFlag);
        }
        // Attached once per full rebind; both listeners are fixed at construction.
        if ((dirtyFlags & 8L) != 0) {

            this.profileImage.setOnClickListener(mCommentClickListener);
            this.rootLayout.setOnClickListener(mTitleClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Both cases read the current fields at click time, so a variable replaced since the last
        // rebind is still the one passed on.
        switch (sourceId) {
            case 1: {
                boolean handlerJavaLangObjectNull = false;
                Notification handlerNotification = null;
                Notification.CommentContent handlerCommentContent = null;
                NotificationContentListener handler = this.handler;
                Notification notification = this.notification;
                Notification.CommentContent commentContent = this.commentContent;

                // Case 1 comes from the root layout listener and calls onContentLongClicked. The
                // click is dropped when no handler is set, while notification or content may be
                // null.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handlerNotification = notification;
                    handlerCommentContent = commentContent;

                    handler.onContentLongClicked(callbackArg_0, handlerNotification, handlerCommentContent);
                }
                break;
            }
            case 2: {
                boolean handlerJavaLangObjectNull = false;
                Notification handlerNotification = null;
                Notification.CommentContent handlerCommentContent = null;
                NotificationContentListener handler = this.handler;
                Notification notification = this.notification;
                Notification.CommentContent commentContent = this.commentContent;

                // Case 2 comes from the profile image listener and calls onContentClicked with the
                // same arguments.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handlerNotification = notification;
                    handlerCommentContent = commentContent;

                    handler.onContentClicked(callbackArg_0, handlerNotification, handlerCommentContent);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
