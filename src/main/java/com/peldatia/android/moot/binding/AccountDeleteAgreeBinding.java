/*
 * Binds a layout made of a LinearLayout root holding one CheckBoxImageView. The public constructor
 * collects the views from the root into an array, and the private constructor passes the check
 * view to the base class and tags the root. A dirty-flag word, read and written only under this
 * object's lock, tracks whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxImageView;

public class AccountDeleteAgreeBinding extends CheckBoxBinding  {

  private static final ViewDataBinding.IncludedLayouts includeData = null;

  /**
   * Maps a view id to its slot in the bindings array; the check view goes in slot 1.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.act_settings_account_delete_agree_check_iv, 1);
  }
  @NonNull
  private final LinearLayout rootLayout;

  public AccountDeleteAgreeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 2 slots: slot 0 receives the root LinearLayout and slot 1 the check view found
    // through viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includeData, viewIdMap));
  }
  private AccountDeleteAgreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBoxImageView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first rebind pass runs.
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and resetting under one lock means flags set afterwards by invalidateAll stay set
      // for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor registers 0 local fields, so no change is ever reported.
    switch (localFieldId) {
    }
    return false;
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x1.
   */
  private long dirtyFlags = -1L;

}
