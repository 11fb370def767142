/*
 * Shows or hides the pinned-lounge section's title and upper divider according to the view model's
 * pinEnabled flag. setViewModel sets bit 1 and requests a rebind. executeBindings copies and
 * clears the flags under the lock; when bit 1 or the one-time bit 2 is set, it reads isPinEnabled
 * and applies the result to both views. The list and the spacer are only looked up by id.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemLeftSlideGamesBindingImpl extends ItemLeftSlideGamesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 and 4 are found by id; slots 0 to 2 (root, divider2, title) are found by position,
    // for five slots in all.
    sViewsWithIds.put(R.id.pinned_game_list_view, 3);
    sViewsWithIds.put(R.id.spacer, 4);
  }
  // dirty flag bits: 1 = viewModel, 2 = one-time bindings
  private long dirtyFlags = -1L;
  private final ConstraintLayout root;
  private final View divider2;

  public ItemLeftSlideGamesBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
  }

  private ItemLeftSlideGamesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // bindings[4], the spacer, becomes the base class's divider field, while bindings[1] is kept
    // here as divider2.
    super(bindingComponent, view, 0
      , (TextView) bindings[2]
      , (RecyclerView) bindings[3]
      , (View) bindings[4]
      );
    this.titleText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.divider2 = (View) bindings[1];
    this.divider2.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting bit 2 alone is enough, because the 0x3 mask below also covers it.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 113: viewModel
    boolean variableSet = true;
    if (113 == variableId) {
      setViewModel((SideBarPinnedLoungeBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SideBarPinnedLoungeBinder ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A null view model leaves this false, so both views are bound with false.
    boolean viewModelPinEnabled = false;
    SideBarPinnedLoungeBinder viewModel = this.viewModel;

    // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so the flag is
    // read again.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            // read viewModel.pinEnabled
            viewModelPinEnabled = viewModel.isPinEnabled();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewStyles.setVisible(this.titleText, viewModelPinEnabled);
      ViewStyles.setVisible(this.divider2, viewModelPinEnabled);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
