/*
 * Shows gameListContainer only while the bound HomeTabState reports itself selected. setItem and
 * the state's change callbacks OR bits into mDirtyFlags (0x1 for a new object, 0x2 for field 213,
 * 0x4 for a full invalidate). executeBindings takes and clears those bits under the lock and
 * reapplies the visibility when any of them is set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public class FragGameListBindingImpl extends FragGameListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // game_list_view has no binding expression and goes to slot 2. Slot 1 is the tagged container
    // and slot 0 the root, hence the 3 slots passed to mapBindings.
    sViewsWithIds.put(R.id.game_list_view, 2);
  }

  // views
  private final ConstraintLayout rootLayout;
  // dirty flag
  private long mDirtyFlags = -1L;

  public FragGameListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragGameListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (GameListView) bindings[2], (FrameLayout) bindings[1]);
    this.gameListContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 falls inside the 0x7 mask, so a full invalidate recomputes the visibility.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // An unknown id returns false, and a value of the wrong type throws ClassCastException.
    if (228 == variableId) {
      setItem((HomeTabLayout.HomeTabState) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(HomeTabLayout.HomeTabState item) {
    // Moves the slot 0 observer to the new state so its later changes reach onChangeItem.
    updateRegistration(0, item);
    this.tabItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItem((com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.HomeTabState) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeItem(
      com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.HomeTabState item,
      int fieldId) {
    // _all and field 213 set different bits, but both lie in the 0x7 mask, so either makes
    // executeBindings reread isSelected.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 213) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays false for a null item, so the container is hidden. An item whose isSelected() is true
    // shows it.
    boolean itemSelected = false;
    com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.HomeTabState item = tabItem;

    // read item.selected
    if ((dirtyFlags & 0x7L) != 0 && item != null) {
      itemSelected = item.isSelected();
    }

    if ((dirtyFlags & 0x7L) != 0) {
      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.gameListContainer, itemSelected);
    }
  }
}
