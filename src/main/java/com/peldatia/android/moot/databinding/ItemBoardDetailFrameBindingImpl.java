/*
 * Concrete binding for a layout whose only bound view is the root FrameLayout and which declares
 * no variables or observable fields. The constructor maps that view, clears its tag, links the
 * binding to the root and invalidates. Later rebinds only reset the dirty flag, because no view
 * depends on data.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemBoardDetailFrameBindingImpl extends ItemBoardDetailFrameBinding  {
  private static final IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  /**
   * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, the only flag
   * used here.
   */
  private long mDirtyFlags = -1L;

  public ItemBoardDetailFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Maps a single slot. Includes and id lookups are null because the layout has neither.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private ItemBoardDetailFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        );
    this.mContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing the flag is the whole pass, so hasPendingBindings reports false afterwards.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }
}
