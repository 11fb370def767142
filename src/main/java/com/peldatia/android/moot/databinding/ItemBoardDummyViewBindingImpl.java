/*
 * Holds a SpacingBinder for the layout without applying anything to its view. The binder is stored
 * but never observed, and executeBindings only resets the dirty flags. The single root view is
 * mapped from slot 0, and its tag is cleared at construction.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.SpacingBinder;

public class ItemBoardDummyViewBindingImpl extends ItemBoardDummyViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public ItemBoardDummyViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // One binding slot is mapped: the root view at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemBoardDummyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[0]
    );
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the only flag that any path sets; it marks the binding pending until
      // executeBindings clears it.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 113 is the only one accepted; its value is cast to SpacingBinder, so an object of another
    // type throws ClassCastException. Any other id returns false.
    if (113 == variableId) {
      setBinder((SpacingBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the binder only: no dirty bit, property notification or rebind follows, and no view
   * here reads it.
   */
  public void setBinder(@Nullable SpacingBinder binder) {

    this.mBinder = binder;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

  }
}
