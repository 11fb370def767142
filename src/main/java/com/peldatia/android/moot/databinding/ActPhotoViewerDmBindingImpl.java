/*
 * Fills the fields of ActPhotoViewerDmBinding from the inflated layout. mapBindings resolves views
 * into slots by id, and the private constructor casts those slots into the order that the
 * superclass constructor expects. The layout binds no data, so the bindings cycle is only a dirty
 * flag: construction sets it through invalidateAll, and executeBindings clears it without touching
 * any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActPhotoViewerDmBindingImpl extends ActPhotoViewerDmBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Holds the slot for each view id; slot 0 is the root view, so id slots run from 1 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.photo_view_pager, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.profile_click_area, 3);
    sViewsWithIds.put(R.id.profile_image, 4);
    sViewsWithIds.put(R.id.profile_badge, 5);
    sViewsWithIds.put(R.id.profile_name, 6);
    sViewsWithIds.put(R.id.createAt, 7);
  }

  private long mDirtyFlags = -1L;

  public ActPhotoViewerDmBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count of 8 covers the root slot plus the seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActPhotoViewerDmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 7 is passed first because the superclass takes createdAtText first. For example, slot 0
    // (the root) goes to rootLayout, and slot 2 goes to toolbar as its last argument.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.peldatia.android.moot.customview.PhotoViewPager) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[6]
        , (com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerToolbar) bindings[2]
        );
    // Clears the tag on the root view once the mapping has been read from it.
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
      // Copies and resets the flags in one locked step, so hasPendingBindings returns false after
      // this pass unless invalidateAll runs again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
