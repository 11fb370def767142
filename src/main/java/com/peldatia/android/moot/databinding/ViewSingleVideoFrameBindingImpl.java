/*
 * Binds a layout that has no variables and draws nothing. The constructor maps six views by id,
 * hands five to the base class, tags the root and marks everything dirty. Later rebinds only read
 * and clear the dirty flags, so the binding's use is typed access to the views.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

/**
 * Navigation header binding with no variables; it exists only to give access to the views.
 */
public class ViewSingleVideoFrameBindingImpl extends ViewSingleVideoFrameBinding {
  /**
   * There are no included layouts, so mapBindings resolves every slot from the root or the id
   * table.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indices into the bindings array; slot 0 is the root, so 6 slots in all.
    sViewsWithIds.put(R.id.navigation, 1);
    sViewsWithIds.put(R.id.profile_image, 2);
    sViewsWithIds.put(R.id.profile_badge, 3);
    sViewsWithIds.put(R.id.profile_name, 4);
    sViewsWithIds.put(R.id.createAt, 5);
  }
  // views
  private final ConstraintLayout rootLayout;

  /**
   * With all bits set, the binding counts as pending until invalidateAll narrows the flags to 0x1
   * and a rebind clears them.
   */
  private long dirtyFlags = -1;
  public ViewSingleVideoFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
  }
  private ViewSingleVideoFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor order, not the slot order.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (ImageButton) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (CustomStyleTextView) bindings[4]
        );
    // Slot 0 holds the root, kept here because the base class has no field for it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings(){
    // Clearing under the lock means a concurrent invalidateAll sets the flags again instead of
    // being lost; the snapshot is not used.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
