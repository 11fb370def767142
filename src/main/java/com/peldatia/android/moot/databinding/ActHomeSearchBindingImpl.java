/*
 * Binds the search layout. The constructor maps seven slots, passes the six views the base class
 * keeps, holds the search bar LinearLayout itself, clears the tags of the two tagged views and
 * marks the binding dirty. The only work done in executeBindings is giving the search bar a
 * rounded background when bit 0x1 is set. With no variables or observed fields, only invalidateAll
 * and the initial -1 set that bit.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActHomeSearchBindingImpl extends ActHomeSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Slots 0 and 1 are the tagged root and search bar, so these five IDs fill slots 2 to 6.
    sViewsWithIds.put(R.id.input_background, 2);
    sViewsWithIds.put(R.id.back_button, 3);
    sViewsWithIds.put(R.id.edittext, 4);
    sViewsWithIds.put(R.id.btn_delete, 5);
    sViewsWithIds.put(R.id.content, 6);
  }

  // views
  private final android.widget.LinearLayout searchBar;

  private long mDirtyFlags = -1L;

  public ActHomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActHomeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.EditText) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
    // Here root is the base-class field filled from slot 0, not the constructor's View parameter.
    this.root.setTag(null);
    this.searchBar = (android.widget.LinearLayout) bindings[1];
    this.searchBar.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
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
    // 0x1 comes from invalidateAll or the initial -1, so the background is applied on the first
    // pass and on each full rebind.
    if ((dirtyFlags & 0x1L) != 0) {
        // Passes a 17 dp dimension read from the search bar's resources and the BK_30 color
        // resolved for that view. The rest is a fixed string key and zero or null values.
        com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.searchBar, 0.0f, 0, this.searchBar.getResources().getDimension(R.dimen.dp17), null, "search_activity", getColorFromResource(this.searchBar, R.color.BK_30));
    }
  }
}
