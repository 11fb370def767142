/*
 * Concrete banner binding that only looks up its views: the ViewPager is found by id and the root
 * LinearLayout by position. With no variables and no observed fields, a binding pass only clears
 * the dirty flags.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.R;

public class ItemLeftSlideBannerBindingImpl extends ItemLeftSlideBannerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps R.id.viewpager to slot 1; with the root in slot 0, this gives the two slots passed to
    // mapBindings.
    sViewsWithIds.put(R.id.viewpager, 1);
  }
  private long dirtyFlags = -1L;
  private final LinearLayout root;

  public ItemLeftSlideBannerBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private ItemLeftSlideBannerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
      , (ViewPager) bindings[1]);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag; it keeps hasPendingBindings true until the next executeBindings.
      dirtyFlags = 0x1L;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags under the lock is the whole pass, because no view here depends on data.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
