/*
 * Shows the text of a TextCardBinder item in one TextView. setItem, reached directly or through
 * setVariable with id 113, stores the item and sets bit 1, while invalidateAll sets bit 2; both
 * request a rebind, and executeBindings later takes and clears the bits under the lock and
 * rewrites the title when either is set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBoardRecentHeaderBindingImpl
  extends ItemBoardRecentHeaderBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  private final LinearLayout rootLayout;
  private final TextView titleText;
  private long dirtyFlags = -1L;
  
  public ItemBoardRecentHeaderBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // Two slots: 0 is the LinearLayout root, 1 the title text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
  }
  
  private ItemBoardRecentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.titleText = ((TextView)bindings[1]);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    if (113 == variableId)
    {
      setItem((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder)variable);
      return true;
    }
    return false;
  }
  
  public void setItem(com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item)
  {
    // Assigned before the dirty bit is set, so a rebind that sees the bit also sees the new item.
    this.item = item;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item = this.item;
    // Mask 3 covers both bits: after only setItem the flags are 1, after the constructor they are
    // 2, and either gives a nonzero result.
    if ((dirtyFlags & 3L) != 0L)
    {
      // A null item sets null text, clearing the title; the item's text is read only here, so
      // later changes inside the item show only after another setItem or invalidateAll.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, item != null ? item.getText() : null);
    }
  }
}
