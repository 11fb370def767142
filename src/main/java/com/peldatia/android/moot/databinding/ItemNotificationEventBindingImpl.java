/*
 * Binds one notification event row and routes its click. Each setter stores its variable, raises a
 * dirty bit and requests a rebind. executeBindings later snapshots and clears the bits and updates
 * only the views whose inputs changed. The notification drives the date, the shared dot and
 * comment visibility, and the unread marker, while the content supplies the comment text. The root
 * click listener is attached on the first full bind, and when clicked it hands the variables
 * current at that moment to the presenter.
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
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemNotificationEventBindingImpl extends ItemNotificationEventBinding implements ItemClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings has nothing to descend into.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps views that have an id but no binding expression to fixed slots in the bindings
        // array; for example R.id.content lands in slot 6, which the constructor casts to
        // titleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_imageview, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.title_area, 7);
    }

    /**
     * Unnamed view at slot 1; its visibility follows the unread state.
     */
    private final View mboundView1;
    private final View.OnClickListener mRootClickListener;
    /**
     * Pending-update bits: 0x1 presenter, 0x2 notification, 0x4 content, 0x8 full rebind. The -1L
     * start is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemNotificationEventBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, 0 to 7, filled by mapBindings from the layout's tagged views and from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemNotificationEventBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 // localFieldCount
                , (TextView) bindings[6] // titleView
                , (TextView) bindings[4] // dateView
                , (View) bindings[3] // dotView
                , (TextView) bindings[2] // commentView
                , (ImageView) bindings[5] // imageView
                , (ConstraintLayout) bindings[0] // rootLayout
                , (LinearLayout) bindings[7] // titleArea
        );
        // Clears the tags used to locate each bound view once mapping is done.
        this.dateView.setTag(null);
        this.dotView.setTag(null);
        this.commentView.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        // Links root to this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mRootClickListener = new ItemClickListener(this, 1);
        // Schedules the first bind; without it no view would be filled until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, yet every block in executeBindings tests a mask that includes it
            // (0xa, 0xc, 0x8), so one bind refreshes all views and attaches the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any raised bit counts as pending, including one set by a setter during a bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through to false, so the caller learns this binding has no such
        // variable.
        if (410 == variableId) {
            setPresenter((NotificationContentListener) variable);
        } else if (55 == variableId) {
            setNotification((Notification) variable);
        } else if (113 == variableId) {
            setContent((Notification.Content) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(NotificationContentListener handler) {
        this.mPresenter = handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The presenter raises 0x1, which no block in executeBindings tests, so a new presenter
        // updates no view; the click handler reads the field directly.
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
    public void setContent(Notification.Content commentContent) {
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
        // Copying then zeroing under the lock means a setter running during this bind raises its
        // bit afresh and triggers another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationContentListener handler = this.mPresenter;
        Notification notification = this.mNotification;
        Notification.Content commentContent = this.mContent;

        int notificationLoungeNameVisibility = 0;
        boolean notificationReadFlag = false;
        long notificationCreatedAt = 0;
        java.lang.String commentContentLoungeName = null;

        // Runs when the notification changed or on a full rebind (0x2 | 0x8 = 0xa).
        if ((dirtyFlags & 0xaL) != 0) {

            // With a null notification the defaults stay: visibility 0, createdAt 0, read false.
            // After the inversion below, that counts as unread (true).
            if (notification != null) {
                // read notification.loungeNameVisibility
                notificationLoungeNameVisibility = notification.getLoungeNameVisibility();
                // read notification.read
                notificationReadFlag = notification.isReadFlag();
                // read notification.createdAt
                notificationCreatedAt = notification.getCreatedAt();
            }
            // read !notification.read
            notificationReadFlag = !notificationReadFlag;
        }
        // Runs on a content change or a full rebind (0x4 | 0x8 = 0xc); a null content leaves the
        // lounge name null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (commentContent != null) {
                // read commentContent.loungeName
                commentContentLoungeName = commentContent.getLoungeName();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewStyles.setPublishDate(this.dateView, notificationCreatedAt);
            // One visibility value from the notification is used for both the dot and the comment,
            // so they show and hide together.
            this.dotView.setVisibility(notificationLoungeNameVisibility);
            this.commentView.setVisibility(notificationLoungeNameVisibility);
            // Receives the inverted read flag, e.g. isReadFlag false becomes true.
            ViewStyles.setVisible(this.mboundView1, notificationReadFlag);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The comment's text and visibility come from different variables, so each updates
            // under its own mask.
            TextViewBindingAdapter.setText(this.commentView, commentContentLoungeName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on a full rebind, since the listener object is fixed for the life of the
            // binding.
            this.rootLayout.setOnClickListener(mRootClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        boolean handlerJavaLangObjectNull = false;
        Notification handlerNotification = null;
        Notification.Content handlerCommentContent = null;
        // Variables are read at click time, so the latest setter values apply even if no rebind
        // has run since.
        NotificationContentListener handler = mPresenter;
        Notification notification = mNotification;
        Notification.Content commentContent = mContent;


        // With no presenter the click is dropped.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handlerNotification = notification;
            handlerCommentContent = commentContent;


            // Every click, whatever sourceId, calls onContentLongClicked with the clicked view and
            // the current notification and content; either of those may be null.
            handler.onContentLongClicked(callbackArg_0, notification, commentContent);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is tracked and this never asks for a
        // rebind.
        return false;
    }
}
