/*
 * Looks up the views of the welcome pin layout and hands them to FragWelcomePinBinding, with the
 * GameListView in place of a list. There are no binding variables or observed fields, so
 * dirtyFlags only records that a bind pass is owed. executeBindings clears it without binding any
 * view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragWelcomePinBindingImpl extends FragWelcomePinBinding  {

  private static final ViewDataBinding.IncludedLayouts includeData = null;

  /**
   * Maps layout ids to array slots after the root at slot 0; slot 1 comes from welcome_title and
   * becomes appBar, and slot 3 becomes gameListView.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.welcome_title, 1);
    viewIdMap.put(R.id.act_lounge_collapsing_toolbar_l, 2);
    viewIdMap.put(R.id.game_list_view, 3);
  }
  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  public FragWelcomePinBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 4 slots: the root plus the three ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includeData, viewIdMap));
  }
  private FragWelcomePinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CollapsingToolbarLayout) bindings[2]
        , (GameListView) bindings[3]
        , (AppBarLayout) bindings[1]
        );
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    // Clears the root's tag once mapBindings has used it to find the view.
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves a single bit set so that hasPendingBindings stays true until the next
        // executeBindings.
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
  protected void executeBindings() {
    // Taking and clearing the flags under the lock is the whole pass, since no view here is bound
    // to data.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variable id without storing it.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }
  /**
   * Begins with every bit set; invalidateAll in the constructor narrows this to 0x1.
   */
  private long dirtyFlags = -1L;

}
