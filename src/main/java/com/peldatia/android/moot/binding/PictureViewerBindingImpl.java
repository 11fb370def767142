/*
 * Builds the picture viewer binding from an inflated root and keeps its views up to date through
 * one dirty-flag word. The constructor maps the views into a nine-slot array, clears their tags
 * and calls invalidateAll, which schedules executeBindings. That method snapshots and clears the
 * flags, and styles the count text when bit 0x2 is set.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerViewModel;

public class PictureViewerBindingImpl extends PictureViewerBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to array slots 2 to 8; slot 0, the root layout, and slot 1, the count text, are
   * not listed here, so mapBindings fills them from their binding tags instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.photo_view_pager, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.profile_click_area, 4);
    sViewsWithIds.put(R.id.profile_image, 5);
    sViewsWithIds.put(R.id.profile_badge, 6);
    sViewsWithIds.put(R.id.profile_name, 7);
    sViewsWithIds.put(R.id.createAt, 8);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public PictureViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PictureViewerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, which is why onFieldChange has no cases and always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.peldatia.android.moot.customview.PhotoViewPager) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
        , (com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerToolbar) bindings[3]
        );
    this.countText.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // 306 is the generated id of the viewer item variable
    if (306 == variableId) {
      setViewerItem((com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model; it sets no dirty bit and requests no rebind, and executeBindings does
   * not read it.
   */
  public void setViewerItem(PhotoViewerViewModel ViewerItem) {
    this.viewerItem = ViewerItem;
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
      // Copying and zeroing the flags under the lock means a flag set while this pass runs is kept
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Runs only after invalidateAll, the sole place that sets 0x2; it reads the dp11 dimension
        // and the enabled point color from the count text's own resources.
        com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.countText, 0f, 0, (float) this.countText.getResources().getDimension(R.dimen.dp11), null, null, getColorFromResource(countText, (R.color.common_point_color_enable)));
    }
  }
}
