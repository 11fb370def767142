/*
 * Binds a keyword tag layout whose only view, the MultilineHorizontalView, is the root.
 * Construction maps that view, tags the root and marks the binding fully dirty. setVariable routes
 * variable id 113 to setListItem, and executeBindings consumes the dirty flags so that
 * hasPendingBindings turns false.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.LatestKeywordBinder;

public class ItemBoardLatestKeywordTagBindingImpl extends ItemBoardLatestKeywordTagBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  
  public ItemBoardLatestKeywordTagBindingImpl(DataBindingComponent bindingComponent, View view)
  {
    // mapBindings scans the layout into a single slot, so index 0 is the root and becomes
    // horizontalList.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
  }
  
  private ItemBoardLatestKeywordTagBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, 0, (MultilineHorizontalView)bindings[0]);
    horizontalList.setTag(null);
    // setRootTag links this binding to the root view so it can be looked up from that view later.
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 0x2 is this binding's full-rebind flag. hasPendingBindings reports true until
      // executeBindings resets the flags to zero.
      mDirtyFlags = 2L;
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
    boolean handled = true;
    // Any id other than 113 returns false, so the caller knows the variable does not belong to
    // this layout.
    if (113 == variableId) {
      setListItem((LatestKeywordBinder)variable);
    } else {
      handled = false;
    }
    return handled;
  }
  
  public void setListItem(LatestKeywordBinder listItem)
  {
    this.listItem = listItem;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = mDirtyFlags;
      // Zeroing the flags under the lock keeps hasPendingBindings consistent with a setter or
      // invalidateAll running on another thread.
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
}
