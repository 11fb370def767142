/*
 * Binds a banner layout, a root FrameLayout with an ImageView child, to a CardBinder and an
 * ItemActionListener. The setters record dirty bits and request a rebind. executeBindings attaches
 * two click listeners on the first full pass. Each listener calls back into onItemClick with its
 * own source id, and onItemClick reads the current handler and item at click time. So clicks
 * always use the latest values, and the views never need to be rebound when those values change.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardLfgNotificationBannerBindingImpl extends ItemBoardLfgNotificationBannerBinding
  implements ItemClickListener.ItemClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final View.OnClickListener mCallback7;
  private final View.OnClickListener mCallback8;
  private long mDirtyFlags = -1L;
  private final FrameLayout mboundView0;
  
  public ItemBoardLfgNotificationBannerBindingImpl(DataBindingComponent bindingComponent, View view)
  {
    // Two view slots are mapped: index 0 is the root FrameLayout and index 1 is the image.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }
  
  private ItemBoardLfgNotificationBannerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // One observable slot is declared, used for the item, which setItem registers under local id
    // 0.
    super(bindingComponent, view, 1, (ImageView)bindings[1]);
    image.setTag(null);
    mboundView0 = ((FrameLayout)bindings[0]);
    mboundView0.setTag(null);
    setRootTag(view);
    // Source id 2 marks image clicks and source id 1 marks clicks on the whole banner. onItemClick
    // switches on these ids.
    mCallback7 = new ItemClickListener(this, 2);
    mCallback8 = new ItemClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit layout: 0x1 is the item, 0x2 is the handler and 0x4 is the full rebind, which is the
      // only bit that executeBindings acts on.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long flags = mDirtyFlags;
      if (flags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    // Id 410 selects the handler and id 113 selects the item. These are the same ids the setters
    // pass to notifyPropertyChanged.
    if (410 == variableId)
    {
      setItemHandler((ItemActionListener)variable);
      handled = true;
    }
    else if (113 == variableId)
    {
      setItem((CardBinder)variable);
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
  
  public void setItemHandler(ItemActionListener itemHandler)
  {
    this.itemHandler = itemHandler;
    synchronized (this)
    {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  
  public void setItem(CardBinder item)
  {
    // Registering the item in slot 0 means later change notifications from it arrive in
    // onFieldChange with localFieldId 0.
    updateRegistration(0, item);
    this.item = item;
    synchronized (this)
    {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed;
    if (localFieldId != 0) {
      changed = false;
    } else {
      changed = onChangeItem((CardBinder)object, fieldId);
    }
    return changed;
  }
  
  private boolean onChangeItem(CardBinder item, int fieldId)
  {
    // Only a whole-object change (BR._all) marks the item dirty. Notifications for any single
    // field return false and set no bits.
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ItemActionListener handler = itemHandler;
    CardBinder cardItem = item;
    // Listeners are set only on a full rebind (0x4). A later setItem, which sets only bit 0x1,
    // leaves them in place, since they read the fields when clicked.
    if ((dirtyFlags & 0x4) != 0L)
    {
      image.setOnClickListener(mCallback7);
      mboundView0.setOnClickListener(mCallback8);
    }
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    boolean hasHandler = true;
    ItemActionListener handler;
    CardBinder cardItem;
    switch (sourceId)
    {
    default: 
      break;
    case 2: 
      handler = itemHandler;
      cardItem = item;
      // With no handler set, the click is silently dropped. The item itself may still be null and
      // is passed through as is.
      if (handler == null) {
        hasHandler = false;
      }
      if (hasHandler) {
        // A click on the image goes to the secondary action.
        handler.onItemSecondary(view, cardItem);
      }
      break;
    case 1: 
      handler = itemHandler;
      cardItem = item;
      if (handler == null) {
        hasHandler = false;
      }
      if (hasHandler) {
        // A click anywhere else on the banner goes to the primary action.
        handler.onItemPrimary(view, cardItem);
      }
      break;
    }
  }
}
