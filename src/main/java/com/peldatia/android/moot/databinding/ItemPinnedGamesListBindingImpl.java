/*
 * Concrete binding for that layout: the constructor maps the inflated views into four slots,
 * clears their binding tags and calls invalidateAll. setSidebar, or setVariable with id 113,
 * stores the binder, sets a dirty bit and requests a rebind. executeBindings then reads
 * isPinEnabled() once and shows or hides the title and the pinned section together. Dirty bits are
 * read and cleared under the instance lock, so a change that lands during a pass sets a new bit
 * and gets its own pass.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;

public class ItemPinnedGamesListBindingImpl extends ItemPinnedGamesListBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 3 has no binding tag, so mapBindings finds the RecyclerView by this id; slots 0 to 2
    // come from layout tags.
    sViewsWithIds.put(R.id.pinned_game_list_view, 3);
  }
  private final ConstraintLayout rootLayout;
  // shown together with the title while pinning is enabled
  private final View pinnedSectionView;

  public ItemPinnedGamesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemPinnedGamesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
    // Clears the tag mapBindings used to locate the view, so the tag is free for other use; the
    // RecyclerView, found by id, is not cleared.
    this.titleView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.pinnedSectionView = (android.view.View) bindings[1];
    this.pinnedSectionView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so only the 0x2 bit remains; because executeBindings tests 0x3,
        // that bit alone forces a full rebind even when no sidebar has been set.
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

  // 113: sidebar
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (113 == variableId) {
      setSidebar((com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSidebar(SideBarPinnedLoungeBinder sidebar) {
    this.sidebar = sidebar;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder sidebar = this.sidebar;
    boolean sidebarPinEnabled = false;

    // Either bit triggers the pass. Example: invalidateAll with no sidebar gives flags 0x2, and
    // 0x2 & 0x3 is non-zero; sidebar is null, so sidebarPinEnabled stays false and both views are
    // hidden.
    if ((dirtyFlags & 0x3L) != 0) {
        if (sidebar != null) {
          sidebarPinEnabled = sidebar.isPinEnabled();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.titleView, sidebarPinEnabled);
        com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.pinnedSectionView, sidebarPinEnabled);
    }
  }
  // 0x1L: sidebar, 0x2L: initial full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
