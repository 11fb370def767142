/*
 * Creates an ActProfileViewerBinding from a root view. mapBindings fills three slots: the root in
 * slot 0, fragment_container in slot 1 and toolbar in slot 2. The private constructor forwards
 * slots 1 and 2 to the superclass and keeps the root itself. No data is bound, so only a pending
 * flag is tracked.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActProfileViewerBindingImpl extends ActProfileViewerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActProfileViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 3 is the root slot plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActProfileViewerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 becomes fragmentContainer and slot 2 becomes toolbar, matching the superclass
    // parameter order.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[2]
        );
    // Slot 0 must be a FrameLayout for this cast to succeed; the superclass has no field for the
    // root, so it is kept here.
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  public boolean setVariable(int variableId, Object variable) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flag under the lock that invalidateAll also takes, so a pass that
      // binds nothing still leaves hasPendingBindings false afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
