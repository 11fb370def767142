/*
 * Resolves the tab layout and pager from an inflated hierarchy and keeps a single dirty bit, but
 * applies no values to any view. The public constructor has mapBindings fill a three-slot array,
 * and the private one casts the slots into fields. invalidateAll sets the bit and requests a
 * rebind, and executeBindings and hasPendingBindings read or clear it under the same object lock.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

/**
 * Tab and pager layout binding with no bound expressions. The root LinearLayout is slot 0 and the
 * two ids are slots 1 and 2.
 */
public class FragSearchResultBindingImpl extends FragSearchResultBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
  }

  @NonNull
  private final android.widget.LinearLayout root;

  /**
   * Begins at -1, with all bits set, so the binding reads as pending even before the constructor
   * calls invalidateAll.
   */
  private long dirtyFlags = -1;
  public FragSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (NewsAwareTabLayout) bindings[1]
        , (ViewPager) bindings[2]
        );
    // This cast requires the layout's root element to be a LinearLayout; it is kept apart from the
    // two base fields.
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The bit is set only so the first pass clears it. executeBindings applies nothing.
      dirtyFlags = 0x1;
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
  protected void executeBindings() {
    // The local copy shadows the field of the same name, so the field itself has to be reached as
    // this.dirtyFlags.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
