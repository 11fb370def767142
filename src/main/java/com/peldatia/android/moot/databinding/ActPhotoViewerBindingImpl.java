/*
 * Connects the photo viewer layout's views to typed fields. The public constructor walks the
 * inflated tree once through mapBindings, and the private constructor casts each view it found and
 * hands it to the superclass. The layout has no variables or observable fields, so mDirtyFlags
 * only records whether a binding pass is pending: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it, each under the instance lock.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActPhotoViewerBindingImpl extends ActPhotoViewerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its slot in the array that mapBindings returns; slot 0 is kept for the root
   * view, so the ids start at 1.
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

  public ActPhotoViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots are needed: the root in slot 0 plus the seven id slots 1 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActPhotoViewerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so slot 7 comes first;
    // adding an id means adding a matching slot in the map and here.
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
    // Takes the snapshot and clears it under the same lock that invalidateAll uses, so a request
    // that arrives after the snapshot keeps its bit and still shows as pending.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
