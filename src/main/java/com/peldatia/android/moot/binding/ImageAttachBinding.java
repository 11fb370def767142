/*
 * Styles an image-attachment layout that has no variables to bind. The only dirty bit is 0x1, set
 * by invalidateAll, and executeBindings then applies a rounded background with the dp0_5 dimension
 * and two resource colours to the inherited rootLayout. mapBindings finds 5 views: the
 * LinearLayout at index 0 and the ConstraintLayout at index 1 by layout tag, and the other three
 * through sViewsWithIds.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ImageAttachBinding extends ImageOverlayBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to the slot in the bindings array that the constructor casts: 2, 3 and 4.
    sViewsWithIds.put(R.id.text_attach_view, 2);
    sViewsWithIds.put(R.id.image_view, 3);
    sViewsWithIds.put(R.id.outline, 4);
  }
  // views
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public ImageAttachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
  }
  private ImageAttachBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[2]
        );
    // super.rootLayout names the inherited field, which is hidden here by the LinearLayout field
    // of the same name. Both tags are cleared.
    super.rootLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only invalidateAll sets dirtyFlags, so this styling repeats only after another
    // invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {

      com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(super.rootLayout, super.rootLayout.getResources().getDimension(R.dimen.dp0_5), getColorFromResource(super.rootLayout, R.color.common_divider_2), 0f, null, null, getColorFromResource(super.rootLayout, R.color.shop_home_image_background));
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor declares 0 observable fields, so no change event is ever handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

}
