/*
 * Binds a like notification to its row views and sends the row's clicks to a presenter. The three
 * setters store the handler, the notification and the like content; each one sets its own dirty
 * bit and requests a rebind. executeBindings later takes and clears those bits, and it updates
 * only the groups of views whose masks match. The constructor builds two ItemClickListener
 * instances whose source ids come back through onItemClick. That method reads the current fields
 * and forwards them to the presenter. mapBindings fills an array of views, and the private
 * constructor casts that array into the base class fields.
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

/**
 * Binds a like notification row with a root click and a profile click.
 */
public class ItemNotificationLikesBindingImpl extends ItemNotificationLikesBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title, title area and dot ids to slots 6 to 8 of the bindings array; the other
     * slots are found through binding tags on the views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.title_area, 7);
        sViewsWithIds.put(R.id.dot, 8);
    }

    /**
     * The view in slot 2 has no public field; executeBindings passes it the unread state through
     * ViewStyles.setVisible.
     */
    private final View mboundView2;
    private final View.OnClickListener mRootClickListener;
    private final View.OnClickListener mProfileClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    public ItemNotificationLikesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots, indices 0 to 8, as read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * The casts pair array slots with constructor parameters, so moving one binds the wrong view
     * or throws ClassCastException where the types differ.
     */
    private ItemNotificationLikesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 // localFieldCount
                , (TextView) bindings[3] // contentText
                , (TextView) bindings[5] // timeText
                , (View) bindings[8] // dot
                , (TextView) bindings[4] // loungeNameText
                , (ImageView) bindings[1] // profileImage
                , (ConstraintLayout) bindings[0] // rootLayout
                , (CustomStyleTextView) bindings[6] // title
                , (LinearLayout) bindings[7] // titleArea
        );
        // Clears the binding tags that mapBindings used to find these views; the dot, title and
        // title area were found by id and keep their tags.
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.loungeNameText.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.profileImage.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil can look the binding up from the root
        // view.
        setRootTag(root);
        // listeners
        mRootClickListener = new ItemClickListener(this, 1);
        mProfileClickListener = new ItemClickListener(this, 2);
        // Marks the row for a full first bind; the views are filled on the next bind pass, not
        // inside this constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the whole row dirty; the 0xa and 0xc masks both include 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; the ids match the notifyPropertyChanged calls below.
        if (410 == variableId) {
            setHandler((NotificationContentListener) variable);
        } else if (55 == variableId) {
            setNotification((Notification) variable);
        } else if (113 == variableId) {
            setLikeContent((Notification.LikeContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(NotificationContentListener handler) {
        this.mPresenter = handler;
        synchronized (this) {
            // Bit 0x1 falls in none of the masks that executeBindings tests, so a new handler
            // alone changes no view; onItemClick reads mPresenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setNotification(Notification notification) {
        this.mNotification = notification;
        synchronized (this) {
            // Example: 0x2 & 0xa is 0x2, so the date and the unread dot are rebound, while 0x2 &
            // 0xc is 0, so the texts are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setLikeContent(Notification.LikeContent commentContent) {
        this.mContent = commentContent;
        synchronized (this) {
            // Bit 0x4 matches only the 0xc mask, so only the content and lounge name texts are
            // rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so no setter's bit is lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once here, so the pass works from one set of values even if a setter
        // changes a field meanwhile.
        NotificationContentListener handler = this.mPresenter;
        Notification notification = this.mNotification;
        Notification.LikeContent commentContent = this.mContent;

        boolean notificationReadFlag = false;
        java.lang.String commentContentTargetContent = null;
        java.lang.String commentContentLoungeName = null;

        long notificationCreatedAt = 0;
        if ((dirtyFlags & 0xaL) != 0) {

            // A null notification leaves the flag false, so after the negation the row is treated
            // as unread and the dot is shown.
            if (notification != null) {
                // read notification.read
                notificationReadFlag = notification.isReadFlag();
                // read notification.createdAt
                notificationCreatedAt = notification.getCreatedAt();
            }

            // read !notification.read
            notificationReadFlag = !notificationReadFlag;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            if (commentContent != null) {
                // read commentContent.targetContent
                commentContentTargetContent = commentContent.getTargetContent();
                // read commentContent.loungeName
                commentContentLoungeName = commentContent.getLoungeName();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both texts become null when the content is null, which clears the views.
            TextViewBindingAdapter.setText(this.contentText, commentContentTargetContent);
            TextViewBindingAdapter.setText(this.loungeNameText, commentContentLoungeName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null notification passes 0 as the date.
            ViewStyles.setPublishDate(this.timeText, notificationCreatedAt);
            // Passes true while the notification is unread, so the dot in slot 2 follows the
            // negated read flag.
            ViewStyles.setVisible(this.mboundView2, notificationReadFlag);
        }
        // Listeners are independent of variables, so only the 0x8 bit is checked.
        if ((dirtyFlags & 0x8L) != 0) {

            // These are the same two listener objects made in the constructor, so a repeated full
            // rebind sets them again without creating new ones.
            this.profileImage.setOnClickListener(mProfileClickListener);
            this.rootLayout.setOnClickListener(mRootClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // A root click reports onContentLongClicked.
            case 1: {
                boolean handlerJavaLangObjectNull = false;
                Notification handlerNotification = null;
                Notification.LikeContent handlerCommentContent = null;
                // The fields are read when the click happens, so the presenter gets the values set
                // last, even if no bind pass has run since.
                NotificationContentListener handler = this.mPresenter;
                Notification notification = this.mNotification;
                Notification.LikeContent commentContent = this.mContent;

                handlerJavaLangObjectNull = (handler) != (null);
                // Clicks are dropped until a presenter is set.
                if (handlerJavaLangObjectNull) {

                    handlerNotification = notification;
                    handlerCommentContent = commentContent;

                    handler.onContentLongClicked(callbackArg_0, handlerNotification, handlerCommentContent);
                }
                break;
            }
            // A profile click reports onContentClicked.
            case 2: {
                boolean handlerJavaLangObjectNull = false;
                Notification handlerNotification = null;
                Notification.LikeContent handlerCommentContent = null;
                NotificationContentListener handler = this.mPresenter;
                Notification notification = this.mNotification;
                Notification.LikeContent commentContent = this.mContent;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handlerNotification = notification;
                    handlerCommentContent = commentContent;

                    // Uses the same null check as case 1; the profile image reports the same
                    // notification and like content through onContentClicked.
                    handler.onContentClicked(callbackArg_0, handlerNotification, handlerCommentContent);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }
}
