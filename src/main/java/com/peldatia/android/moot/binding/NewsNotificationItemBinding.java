/*
 * Binds one news notification row. The Q&A content fills the content and lounge-name texts, and
 * the notification supplies the time text and the unread state passed to the dot view. Taps on the
 * row or the profile image are forwarded to the handler. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 0x1 is the handler, 0x2 the notification, 0x4
 * the Q&A content and 0x8 a full rebind.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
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
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.lounge.news.NotificationContentListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class NewsNotificationItemBinding extends NewsNotificationBaseBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places three views found by id into fixed slots 6, 7 and 8 of the nine-slot array that
     * mapBindings fills in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.title_area, 7);
        sViewsWithIds.put(R.id.dot, 8);
    }
    // views
    @NonNull
    private final View dotIndicator;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener profileClickListener;
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;

    public NewsNotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewsNotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[8]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (CustomStyleTextView) bindings[6]
            , (LinearLayout) bindings[7]
            );
        // Clears the tags only of the views in slots 0 to 5, which were found without an id; the
        // three in sViewsWithIds are not touched.
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.loungeNameText.setTag(null);
        this.dotIndicator = (View) bindings[2];
        this.dotIndicator.setTag(null);
        this.profileImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // onItemClick tells the two sources apart by these ids: 1 for the whole row, 2 for the
        // profile image. The listeners read the handler only when clicked, so a new handler needs
        // no new listener.
        this.profileClickListener = new ItemClickListener(this, 2);
        this.rootClickListener = new ItemClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches both
        // listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the count passed to the superclass is 0, so
        // no field change ever asks for a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the ids its setters report through notifyPropertyChanged; any other id
        // returns false and changes nothing. A value of the wrong type throws ClassCastException.
        if (410 == variableId) {
            setHandler((NotificationContentListener) variable);
        }
        else if (55 == variableId) {
            setNotification((Notification) variable);
        }
        else if (113 == variableId) {
            setQnaContent((Notification.QnAContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setHandler(@Nullable NotificationContentListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No block in executeBindings tests 0x1, because the handler is read at click time, so
            // this bit only schedules a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setNotification(@Nullable Notification Notification) {
        this.notification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setQnaContent(@Nullable Notification.QnAContent QnaContent) {
        this.qnaContent = QnaContent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets its bit again and requests another pass, so no change is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notificationReadFlagNot = false;
        java.lang.String qnaContentTargetContent = null;
        java.lang.String qnaContentLoungeName = null;
        boolean notificationReadFlag = false;
        long notificationCreatedAt = 0;
        NotificationContentListener handler = this.handler;
        Notification notification = this.notification;
        Notification.QnAContent qnaContent = this.qnaContent;

        // 0xa is notification (0x2) or full rebind (0x8). Example: after only setNotification the
        // flags are 0x2; 0x2 & 0xa is nonzero, so the time and dot update, while 0x2 & 0xc is 0,
        // so the texts keep their values.
        if ((dirtyFlags & 0xaL) != 0) {






                // With a null notification, readFlag stays false and createdAt stays 0, so
                // setVisible gets true and setPublishDate gets 0.
                if (notification != null) {
                    // read notification.readFlag
                    notificationReadFlag = notification.isReadFlag();
                    // read notification.createdAt
                    notificationCreatedAt = notification.getCreatedAt();
                }


                // read !notification.readFlag
                notificationReadFlagNot = !notificationReadFlag;
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null qnaContent, both strings stay null and are passed to setText as they
                // are.
                if (qnaContent != null) {
                    // read qnaContent.targetContent
                    qnaContentTargetContent = qnaContent.getTargetContent();
                    // read qnaContent.loungeName
                    qnaContentLoungeName = qnaContent.getLoungeName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, qnaContentTargetContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loungeNameText, qnaContentLoungeName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewStyles.setPublishDate(this.timeText, notificationCreatedAt);
            ViewStyles.setVisible(this.dotIndicator, notificationReadFlagNot);
        }
        // Only on a full rebind; the listener objects are final, so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.profileImage.setOnClickListener(profileClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View command) {
        // In both branches a null handler makes the tap do nothing, and the current notification
        // and qnaContent are passed even when either is null.
        if (sourceId == 1) {
            // handler
            NotificationContentListener handler = this.handler;
            // handler != null
            boolean handlerNotNull = false;
            // notification
            Notification notification = this.notification;
            // qnaContent
            Notification.QnAContent qnaContent = this.qnaContent;



            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {




                handler.onContentLongClicked(command, notification, qnaContent);
            }
        } else if (sourceId == 2) {
            // handler
            NotificationContentListener handler = this.handler;
            // handler != null
            boolean handlerNotNull = false;
            // notification
            Notification notification = this.notification;
            // qnaContent
            Notification.QnAContent qnaContent = this.qnaContent;



            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {




                handler.onContentClicked(command, notification, qnaContent);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
