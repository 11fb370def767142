/*
 * Binds the user list layout. The constructor maps four views, passes the empty-state text,
 * recycler view and swipe refresh layout to UserListBindingBase, and keeps the root FrameLayout. A
 * HistoryTab view model can be set through setVariable with id 306, which stores it in
 * userViewModel. executeBindings only clears the dirty flags and updates no views.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;

public class UserListBinding extends UserListBindingBase {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  @NonNull
  private final android.widget.FrameLayout root;

  /**
   * Replaced by 0x2 in the constructor's invalidateAll; hasPendingBindings reports true until a
   * pass resets it.
   */
  private long dirtyFlags = -1;
  public UserListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private UserListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[3]
        , (SwipeRefreshLayout) bindings[2]
        );
    this.root = (android.widget.FrameLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 306 is the only variable accepted; any other id returns false.
        if (306 == variableId) {
            setViewModel((UserBoardFragment.HistoryTab) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  /**
   * A null view model is accepted and stored as is.
   */
  public void setViewModel(@Nullable UserBoardFragment.HistoryTab viewModel) {

    this.userViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The reset happens under the lock, so hasPendingBindings turns false after each pass.
    synchronized(this) {
      long dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
