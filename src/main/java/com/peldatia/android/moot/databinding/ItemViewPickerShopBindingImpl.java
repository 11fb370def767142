/*
 * Binds a shop entry of a picker, which has no observable variables: the icon is found by id and
 * exposed through the base class, and the container is the root. The listener variable is only
 * stored, and executeBindings just clears the dirty bits without touching any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.picker.BasePicker;

public class ItemViewPickerShopBindingImpl extends ItemViewPickerShopBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the bindings array is the icon, found by its id rather than by a binding tag.
    sViewsWithIds.put(R.id.item_view_picker_shop_icon_iv, 1);
  }
  // views
  @NonNull
  private final LinearLayout container;

  private long dirtyFlags = -1L;
  public ItemViewPickerShopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemViewPickerShopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // 0 observable slots: nothing is registered, so onFieldChange has no slot to route and returns
    // false.
    super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
    );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Setting bit 2 still schedules a pass, and that pass only clears the bit.
      dirtyFlags = 2;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (410 == variableId) {
      setListener((BasePicker.Listener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable BasePicker.Listener Listener) {
    // Only stores the listener; no bit is set and no rebind is requested.
    this.listener = Listener;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // No view depends on any variable here, so clearing the bits is all the pass does.
      this.dirtyFlags = 0;
    }
  }
}
