/*
 * Binds a post-picked notification row: the constructor locates nine views with mapBindings, wires
 * two click listeners and schedules a full rebind. Each setter stores its value, sets its own
 * dirty bit and requests a rebind; executeBindings later takes the accumulated bits, clears them
 * and rewrites only the views those bits touch. Texts come from the content object, the date and
 * unread dot from the notification, and clicks on the root or image go through onItemClick to the
 * listener held in newsItem. Setters and executeBindings touch mDirtyFlags only inside
 * synchronized(this).
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback;

public class ItemNotificationPostPickedBindingImpl extends ItemNotificationPostPickedBinding implements ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to their slot in the array mapBindings builds; slots 6, 7 and 8 end up as
   * titleView, titleArea and dotView.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.title_area, 7);
    sViewsWithIds.put(R.id.dot, 8);
  }
  // shown while the notification is unread
  private final View unreadIndicatorView;
  private final View.OnClickListener mRootClickListener;
  private final View.OnClickListener mImageClickListener;

  public ItemNotificationPostPickedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 is the size of the bindings array, one slot for each index the private constructor reads,
    // 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemNotificationPostPickedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
    this.contentView.setTag(null);
    this.dateView.setTag(null);
    this.loungeNameView.setTag(null);
    this.unreadIndicatorView = (android.view.View) bindings[2];
    this.unreadIndicatorView.setTag(null);
    this.actionImageView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The numbers 1 and 2 are the source ids onItemClick switches on: 1 for rootLayout, 2 for
    // actionImageView.
    mRootClickListener = new ItemClickListener(this, 1);
    mImageClickListener = new ItemClickListener(this, 2);
    // Leaves only the 0x8 bit set, so the first executeBindings rewrites every view and installs
    // the click listeners even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR discards pending variable bits, but 0x8 alone passes every
        // mask in executeBindings (0xa, 0xc and 0x8), so nothing is skipped.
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

  // 410: newsItem, 55: notification, 113: postPickedContent
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller can tell the variable does not belong to this
    // layout; a value of the wrong type for a known id fails at the cast.
    if (410 == variableId) {
      setNewsItem((com.peldatia.android.moot.feature.lounge.news.NotificationContentListener) variable);
    }
    else if (55 == variableId) {
      setNotification((com.peldatia.android.api.service.bang.entity.user.Notification) variable);
    }
    else if (113 == variableId) {
      setPostPickedContent((com.peldatia.android.api.service.bang.entity.user.Notification.PostPickedContent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNewsItem(com.peldatia.android.moot.feature.lounge.news.NotificationContentListener newsItem) {
    this.newsItem = newsItem;
    synchronized(this) {
      // The bit is set before requestRebind so the scheduled pass sees the change; storing the
      // same value twice still marks it dirty and rebinds.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setNotification(com.peldatia.android.api.service.bang.entity.user.Notification notification) {
    this.notification = notification;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setPostPickedContent(com.peldatia.android.api.service.bang.entity.user.Notification.PostPickedContent postPickedContent) {
    this.postPickedContent = postPickedContent;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so there is nothing to react
    // to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setter running during this pass sets a fresh
      // bit for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.lounge.news.NotificationContentListener newsItem = this.newsItem;
    com.peldatia.android.api.service.bang.entity.user.Notification notification = this.notification;
    com.peldatia.android.api.service.bang.entity.user.Notification.PostPickedContent postPickedContent = this.postPickedContent;
    long notificationCreatedAt = 0L;
    boolean notificationReadFlag = false;
    java.lang.String postPickedContentContent = null;
    java.lang.String postPickedContentLoungeName = null;

    // 0xa is 0x2 (notification) or 0x8 (full rebind). With a null notification the time stays 0
    // and the read flag false, which after negation counts as unread, so the dot is shown.
    if ((dirtyFlags & 0xaL) != 0) {
        if (notification != null) {
          notificationReadFlag = notification.isReadFlag();
          notificationCreatedAt = notification.getCreatedAt();
        }
        // from here on true while the notification is unread
        notificationReadFlag = !notificationReadFlag;
    }
    // 0xc is 0x4 (content) or 0x8; a null content leaves both strings null, which clears the two
    // texts.
    if ((dirtyFlags & 0xcL) != 0) {
        if (postPickedContent != null) {
          postPickedContentLoungeName = postPickedContent.getLoungeName();
          postPickedContentContent = postPickedContent.getContent();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, postPickedContentContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loungeNameView, postPickedContentLoungeName);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        com.peldatia.android.moot.util.binding.ViewStyles.setPublishDate(this.dateView, notificationCreatedAt);
        com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.unreadIndicatorView, notificationReadFlag);
    }
    // The listeners depend on no variable, so they are set only on the full rebind.
    if ((dirtyFlags & 0x8L) != 0) {
        this.actionImageView.setOnClickListener(mImageClickListener);
        this.rootLayout.setOnClickListener(mRootClickListener);
    }
  }

  /**
   * Reads the fields at click time, so a click uses whatever the latest setters stored even before
   * a rebind has run. A null newsItem drops the click; a null notification or content is passed on
   * as it is. Any source id other than 1 or 2 does nothing.
   */
  public final void onItemClick(int sourceId , android.view.View view) {
    switch(sourceId) {
      case 1: {
        boolean hasNewsItem = false;
        com.peldatia.android.moot.feature.lounge.news.NotificationContentListener newsItem = this.newsItem;
        com.peldatia.android.api.service.bang.entity.user.Notification notification = this.notification;
        com.peldatia.android.api.service.bang.entity.user.Notification.PostPickedContent postPickedContent = this.postPickedContent;

        hasNewsItem = (newsItem) != (null);
        if (hasNewsItem) {
            newsItem.onContentLongClicked(view, notification, postPickedContent);
        }
        break;
      }
      case 2: {
        boolean hasNewsItem = false;
        com.peldatia.android.moot.feature.lounge.news.NotificationContentListener newsItem = this.newsItem;
        com.peldatia.android.api.service.bang.entity.user.Notification notification = this.notification;
        com.peldatia.android.api.service.bang.entity.user.Notification.PostPickedContent postPickedContent = this.postPickedContent;

        hasNewsItem = (newsItem) != (null);
        if (hasNewsItem) {
            newsItem.onContentClicked(view, notification, postPickedContent);
        }
        break;
      }
    }
  }
  // one bit per variable plus 0x8L for the initial full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
