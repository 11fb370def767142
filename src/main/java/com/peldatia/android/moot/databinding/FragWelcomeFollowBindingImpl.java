/*
 * Looks up the views of the welcome follow layout and hands them to FragWelcomeFollowBinding. This
 * layout has no binding variables and no observed fields, so dirtyFlags only records that a bind
 * pass is owed. executeBindings clears that flag without touching any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragWelcomeFollowBindingImpl extends FragWelcomeFollowBinding  {

  private static final ViewDataBinding.IncludedLayouts includeData = null;

  /**
   * Maps layout ids to slots in the array that mapBindings returns; slot 0 holds the root. Slot 1
   * comes from welcome_title and is passed on as appBar.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.welcome_title, 1);
    viewIdMap.put(R.id.act_lounge_collapsing_toolbar_l, 2);
    viewIdMap.put(R.id.recycler_view, 3);
  }
  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  public FragWelcomeFollowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 4-element array, one slot for the root and one for each id in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includeData, viewIdMap));
  }
  private FragWelcomeFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CollapsingToolbarLayout) bindings[2]
        , (RecyclerView) bindings[3]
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
        // Marks one pending pass so that hasPendingBindings reports true until executeBindings
        // runs.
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
    // Only takes and clears the flags; nothing in this layout depends on them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports every variable id as accepted.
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
   * Starts with all bits set; the constructor's invalidateAll then replaces them with 0x1.
   */
  private long dirtyFlags = -1L;

}
