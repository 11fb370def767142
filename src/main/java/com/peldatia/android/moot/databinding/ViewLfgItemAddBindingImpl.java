/*
 * Fills the panel binding's view references from an inflated layout and binds nothing else. A
 * static table gives each view id a slot in the array that mapBindings builds, and the constructor
 * casts each slot to its field's type. With no variables or observed fields, invalidation only
 * marks the binding dirty, and executeBindings just clears the flags.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ViewLfgItemAddBindingImpl extends ViewLfgItemAddBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps resource ids to binding slots 1 to 11. Slot 0 is the root, which is why mapBindings is
   * asked for 12 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.attach_buttons, 1);
    sViewsWithIds.put(R.id.attach_photo, 2);
    sViewsWithIds.put(R.id.attach_gif, 3);
    sViewsWithIds.put(R.id.view_post_attach_giphy_swipe_rl, 4);
    sViewsWithIds.put(R.id.view_post_attach_giphy_rl, 5);
    sViewsWithIds.put(R.id.view_post_attach_giphy_logo_iv, 6);
    sViewsWithIds.put(R.id.view_post_attach_giphy_rv, 7);
    sViewsWithIds.put(R.id.view_post_attach_giphy_no_result_tv, 8);
    sViewsWithIds.put(R.id.gif_search_layout, 9);
    sViewsWithIds.put(R.id.gif_search_keyword, 10);
    sViewsWithIds.put(R.id.gif_search_close, 11);
  }
  // views
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ViewLfgItemAddBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ViewLfgItemAddBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields. Each slot index must match the id table above; for example, attach_gif
    // is slot 3 and is passed as attachGif.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (CustomStyleTextView) bindings[11]
        , (CustomStyleEditText) bindings[10]
        , (LinearLayout) bindings[9]
        , (ImageView) bindings[6]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[7]
        , (SwipeRefreshLayout) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses; it marks a pending pass that has nothing to bind.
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
      return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is ever observed, so no change can request a rebind.
    return false;
  }
}
