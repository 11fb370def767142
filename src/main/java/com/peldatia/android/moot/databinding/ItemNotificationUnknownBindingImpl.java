/*
 * Binds the unknown-notification row: the constructor locates five views, wires one click listener
 * on the root and schedules a full rebind. Setters store their value, set a dirty bit and request
 * a rebind, but executeBindings acts only on the full-rebind bit, installing the root listener; no
 * view displays the notification or content. A root click goes through onItemClick to the newsItem
 * listener with the current notification and content. mDirtyFlags is read and written under
 * synchronized(this).
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback;

public class ItemNotificationUnknownBindingImpl extends ItemNotificationUnknownBinding implements ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 become topView, notificationImageView, contentView and bottomView; slot 0 is the
   * root layout.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top, 1);
    sViewsWithIds.put(R.id.notification_imageview, 2);
    sViewsWithIds.put(R.id.content, 3);
    sViewsWithIds.put(R.id.bottom, 4);
  }
  private final android.view.View.OnClickListener mRootClickListener;

  public ItemNotificationUnknownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots, 0 through 4, one for each view the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemNotificationUnknownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
    // Only rootLayout gets its tag cleared; the other four are found by id through sViewsWithIds.
    this.rootLayout.setTag(null);
    setRootTag(root);
    mRootClickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit executeBindings tests, so this is what gets the root listener
        // installed.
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

  // 410: newsItem, 55: notification, 113: unknownContent
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The ids match those in ItemNotificationPostPickedBindingImpl, with 113 used here for unknownContent.
    if (410 == variableId) {
      setNewsItem((com.peldatia.android.moot.feature.lounge.news.NotificationContentListener) variable);
    }
    else if (55 == variableId) {
      setNotification((com.peldatia.android.api.service.bang.entity.user.Notification) variable);
    }
    else if (113 == variableId) {
      setUnknownContent((com.peldatia.android.api.service.bang.entity.user.Notification.UnknownContent) variable);
    }
    else {
      // Unrecognised ids return false and leave every field unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNewsItem(com.peldatia.android.moot.feature.lounge.news.NotificationContentListener newsItem) {
    this.newsItem = newsItem;
    synchronized(this) {
      // Bits 0x1, 0x2 and 0x4 keep hasPendingBindings true until the next pass, even though that
      // pass updates no view for them.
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
  public void setUnknownContent(com.peldatia.android.api.service.bang.entity.user.Notification.UnknownContent unknownContent) {
    this.unknownContent = unknownContent;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock means a setter racing this pass leaves its bit for the next pass.
      mDirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.lounge.news.NotificationContentListener newsItem = this.newsItem;
    com.peldatia.android.api.service.bang.entity.user.Notification notification = this.notification;
    com.peldatia.android.api.service.bang.entity.user.Notification.UnknownContent unknownContent = this.unknownContent;

    // When only variable bits are set this test fails, and the pass does nothing but clear the
    // flags.
    if ((dirtyFlags & 0x8L) != 0) {
        this.rootLayout.setOnClickListener(mRootClickListener);
    }
  }

  /**
   * Only one listener exists, with source id 1, so sourceId is not checked; each root click goes
   * to onContentLongClicked when newsItem is set and is dropped when it is null. Values are read
   * at click time, so they reflect the latest setter calls.
   */
  public final void onItemClick(int sourceId , android.view.View view) {
    boolean hasNewsItem = false;
    com.peldatia.android.moot.feature.lounge.news.NotificationContentListener newsItem = this.newsItem;
    com.peldatia.android.api.service.bang.entity.user.Notification notification = this.notification;
    com.peldatia.android.api.service.bang.entity.user.Notification.UnknownContent unknownContent = this.unknownContent;

    hasNewsItem = (newsItem) != (null);
    if (hasNewsItem) {
        newsItem.onContentLongClicked(view, notification, unknownContent);
    }
  }
  // one bit per variable plus 0x8L for the initial full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
