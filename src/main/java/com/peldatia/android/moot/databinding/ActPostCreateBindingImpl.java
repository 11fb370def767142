/*
 * Builds an ActPostCreateBinding from an inflated view tree. mapBindings places nine views into
 * slots: the root in slot 0 and eight views by id. The private constructor casts them into the
 * superclass and keeps the root in a private field. No variables or observable fields exist, so
 * only a single dirty bit is set at construction and cleared when the bindings run.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActPostCreateBindingImpl extends ActPostCreateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots 1 through 8; the root is not listed because it always takes slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.act_lounge_coordinator_l, 1);
    sViewsWithIds.put(R.id.posting_container, 2);
    sViewsWithIds.put(R.id.posting_dragdrop_wrapper_rl, 3);
    sViewsWithIds.put(R.id.posting_dragdrop_rv, 4);
    sViewsWithIds.put(R.id.smooth_app_bar_layout, 5);
    sViewsWithIds.put(R.id.act_lounge_collapsing_toolbar_l, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.posting_attach_item_view, 8);
  }
  /**
   * The superclass declares no field for the root LinearLayout, so this class keeps it in its own
   * private field.
   */
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActPostCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 9 is the root plus the eight entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActPostCreateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order. For example, slot 6
    // (act_lounge_collapsing_toolbar_l) comes first because collapsingToolbar is the first view
    // parameter.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (com.peldatia.android.moot.customview.PostItemAddView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (com.peldatia.android.posting.dragdrop.DragDropRecyclerView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (com.google.android.material.appbar.AppBarLayout) bindings[5]
        , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[7]
        );
    // Slot 0 is cast to LinearLayout, so the layout's root must be a LinearLayout or this cast
    // fails while the binding is being constructed.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag: it stands for a whole rebind, because no variable has a bit of
        // its own.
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
      // Resets the flags under the lock so that a concurrent invalidateAll is not lost; no view
      // needs updating.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
