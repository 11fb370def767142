package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBoardRecentHeaderBindingImpl
  extends ItemBoardRecentHeaderBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;
  
  public ItemBoardRecentHeaderBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
  }
  
  private ItemBoardRecentHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Zero observable slots, because this layout binds no data.
    super(bindingComponent, root, 0);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 1 is the only flag; it just marks that a first pass is pending.
      this.dirtyFlags = 1L;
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
    // This returns true for any id even though nothing is stored, so a caller cannot tell that a
    // variable was ignored.
    return true;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // The flags are only cleared, which makes hasPendingBindings report false after the first
      // pass; no view is updated.
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
      return;
    }
  }
}
