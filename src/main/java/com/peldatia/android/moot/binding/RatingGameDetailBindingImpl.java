/*
 * Builds the rating game detail binding from an inflated root and tracks pending work in a two-bit
 * dirty word: 0x1 for view model changes reported through onFieldChange and 0x2 for invalidateAll.
 * executeBindings takes and clears both bits but updates no view.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;

public class RatingGameDetailBindingImpl extends RatingGameDetailBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 3 come from these ids; slot 0, the root layout, is matched by its binding tag,
    // giving the four slots requested below.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.moot_progress_bar, 3);
  }
  private long mDirtyFlags = -1L;

  public RatingGameDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RatingGameDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field, so local field id 0 is the only slot onFieldChange routes.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.peldatia.android.commons.helper.MootProgressBar) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the whole word with 0x2, dropping any pending 0x1 bit.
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
    // 306 is the generated id of the view model variable
    if (306 == variableId) {
      setViewModel((com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity.RatingGameDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model; it neither registers it as observed field 0 nor sets a dirty bit.
   */
  public void setViewModel(RatingGameDetailActivity.RatingGameDetailViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity.RatingGameDetailViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(RatingGameDetailActivity.RatingGameDetailViewModel ViewModel, int fieldId) {
    // field id 0 means any property of the observable changed
    if (fieldId == BR._all) {
      synchronized(this) {
          // Returning true after setting 0x1 tells the base class that a rebind is needed.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Binds nothing: the flags are only taken and reset, which is what turns hasPendingBindings
   * false.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
