/*
 * Completes the variable-free binding: it maps the single root view, clears its tag, and keeps
 * only the dirty-flag bookkeeping that ViewDataBinding expects. Since nothing is bound,
 * executeBindings just resets the flags and onFieldChange never reports a change.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBoardDummyTypeBindingImpl extends ItemBoardDummyTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final View mboundView0;
  private long mDirtyFlags = -1L;

  public ItemBoardDummyTypeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills one slot, the root view at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemBoardDummyTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, so nothing is ever registered and onFieldChange has nothing to route.
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag; it keeps hasPendingBindings true until the next executeBindings
      // resets it to 0.
      mDirtyFlags = 1L;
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
    return variableSet;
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
