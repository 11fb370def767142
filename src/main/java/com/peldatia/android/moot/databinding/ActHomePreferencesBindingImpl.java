/*
 * Binds the preferences layout. The constructor maps three slots, gives the base class the list
 * (slot 2) and toolbar (slot 1), keeps the root LinearLayout from slot 0, clears its tag and marks
 * the binding dirty. There are no variables or observed fields. executeBindings only takes and
 * clears the dirty bits.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActHomePreferencesBindingImpl extends ActHomePreferencesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Slot 0 is the tagged root, so these two IDs fill slots 1 and 2.
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.act_feed_preferences_rv, 2);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActHomePreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActHomePreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the base constructor's order, list first, so the slots appear out of order.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Reports any variable ID as set, though none is stored.
      return variableSet;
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
        mDirtyFlags = 0;
    }
  }
}
