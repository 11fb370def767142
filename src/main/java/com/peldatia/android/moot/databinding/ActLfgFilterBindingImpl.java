/*
 * Binds the Lfg filter layout, whose content area holds an included network-error layout. The
 * constructor maps twenty slots, with the included binding at slot 2, keeps the root frame and
 * content area itself, clears their tags and marks everything dirty. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass their work on to the included binding, and
 * executeBindings ends by rebinding it. This binding's own work is setting the content area's top
 * margin when the 0x2 bit from invalidateAll is set.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActLfgFilterBindingImpl extends ActLfgFilterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Sized 20 to match the slot count passed to mapBindings. The view in slot 1 includes
    // view_network_error, whose binding goes to slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, new String[] {"view_network_error"}, new int[] {2}, new int[] {R.layout.view_network_error});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dimmed, 3);
    sViewsWithIds.put(R.id.header, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.content_area, 6);
    sViewsWithIds.put(R.id.platform_label, 7);
    sViewsWithIds.put(R.id.platform_filter, 8);
    sViewsWithIds.put(R.id.mode_label, 9);
    sViewsWithIds.put(R.id.mode_filter, 10);
    sViewsWithIds.put(R.id.mic_label, 11);
    sViewsWithIds.put(R.id.mic_filter, 12);
    sViewsWithIds.put(R.id.region_label, 13);
    sViewsWithIds.put(R.id.region_filter, 14);
    sViewsWithIds.put(R.id.state_label, 15);
    sViewsWithIds.put(R.id.state_filter, 16);
    sViewsWithIds.put(R.id.toolbar_shadow, 17);
    sViewsWithIds.put(R.id.reset_button, 18);
    sViewsWithIds.put(R.id.result_button, 19);
  }

  // views
  private final android.widget.FrameLayout rootFrame;

  private final android.widget.LinearLayout contentArea;

  /**
   * Bit 0x1 marks a change reported by the included binding and 0x2 a full invalidation. -1 starts
   * with both set.
   */
  private long mDirtyFlags = -1L;

  public ActLfgFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActLfgFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: local field 0 is the included network-error binding, watched
    // through onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.ScrollView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.view.View) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[12]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[11]
        , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[10]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
        , (com.peldatia.android.moot.databinding.ViewNetworkErrorBinding) bindings[2]
        , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[8]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
        , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[14]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[13]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[16]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[15]
        , (android.widget.ImageView) bindings[17]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.contentArea = (android.widget.LinearLayout) bindings[1];
    this.contentArea.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Also invalidates the included binding, so its bindings rerun along with this one's.
    networkError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here too, even when this binding's
    // own bits are clear.
    if (networkError.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner on, so the included binding follows the same lifecycle as this one.
    networkError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one handled. Any other ID returns false.
    switch (localFieldId) {
      case 0 : {
        return onNetworkErrorChanged((com.peldatia.android.moot.databinding.ViewNetworkErrorBinding) object, fieldId);
      }
    }
    return false;
  }
  private boolean onNetworkErrorChanged(com.peldatia.android.moot.databinding.ViewNetworkErrorBinding NetworkError, int fieldId) {
    switch (fieldId) {
      // Only a whole-binding change sets 0x1. executeBindings doesn't test that bit, but it still
      // runs and rebinds the included layout.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Stays 0 when bit 0x2 is clear, but in that case the margin is not applied.
    int topMargin = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // status bar height (if known) plus the toolbar height
        ScreenUtil screenUtil = ScreenUtil.getInstance();
        if (screenUtil != null) {
            // Left at 0 if ScreenUtil has no instance, so the margin is then the toolbar height
            // alone.
            topMargin = screenUtil.getStatusBarHeight();
        }
        // Example: a 72 px status bar and a toolbar_height of 168 px give a top margin of 240 px.
        // The cast drops any fraction of the dimension.
        topMargin += (int) this.contentArea.getResources().getDimension(R.dimen.toolbar_height);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        ViewStyles.setTopMargin(this.contentArea, (float) topMargin);
    }
    // Runs the included binding's pending work on every pass, whatever bits were set here.
    executeBindingsOn(networkError);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports any variable ID as set without storing it. This class holds no variable fields.
    return true;
  }
}
