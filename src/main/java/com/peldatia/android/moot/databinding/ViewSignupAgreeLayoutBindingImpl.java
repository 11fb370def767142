/*
 * Binds a layout with several top-level views, so it is built from an array of roots rather than
 * one root view. mapBindings finds four SignupAgreeView instances by their binding tags and hands
 * them to the base class; sViewsWithIds is null, so no view is matched by id alone. Nothing is
 * bound from data: invalidateAll sets bit 0x1 and executeBindings only clears it.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.intro.SignupAgreeView;

public class ViewSignupAgreeLayoutBindingImpl extends ViewSignupAgreeLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1;
  public ViewSignupAgreeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, includes, sViewsWithIds));
  }
  private ViewSignupAgreeLayoutBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] is passed as the base root; the four views are passed in slot order 0, 3, 2, 1.
    super(bindingComponent, roots[0], 0
        , (SignupAgreeView) bindings[0]
        , (SignupAgreeView) bindings[3]
        , (SignupAgreeView) bindings[2]
        , (SignupAgreeView) bindings[1]
        );
    this.agreeFirst.setTag(null);
    this.agreeSecond.setTag(null);
    this.agreeThird.setTag(null);
    this.agreeFourth.setTag(null);
    // Tags every root with this binding, not just roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  protected void executeBindings(){
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
