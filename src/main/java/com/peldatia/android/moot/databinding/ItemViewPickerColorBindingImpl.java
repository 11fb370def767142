/*
 * Binds one color cell of a picker: the container's rounded background is painted with the
 * inventory's color array, an inner view shows only while the item is equipped, and a click on the
 * container hands the inventory to the picker listener. setInventory observes the inventory in
 * slot 0 and sets 0x1, its field 30 sets 0x4, and invalidateAll sets 0x8. executeBindings clears
 * these bits under the lock and applies only the updates whose masks they hit.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.picker.BasePicker;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemViewPickerColorBindingImpl extends ItemViewPickerColorBinding implements ItemClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout container;

  @NonNull
  private final View colorView;

  // listeners
  @NonNull
  private final android.view.View.OnClickListener clickListener;

  /**
   * Bits: 0x1 inventory, 0x2 listener, 0x4 inventory field 30, 0x8 full pass. The constructor's
   * invalidateAll replaces the initial -1L.
   */
  private long dirtyFlags = -1L;
  public ItemViewPickerColorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 the container, 1 the color view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemViewPickerColorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.colorView = (android.view.View) bindings[1];
    this.colorView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 8;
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
    // 410 maps to the listener and 306 to the inventory; the listener setter writes the inherited
    // picker field.
    if (410 == variableId) {
      setListener((BasePicker.Listener) variable);
    }
    else if (306 == variableId) {
      setInventory((NameColorInventory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable BasePicker.Listener Listener) {
    this.picker = Listener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  public void setInventory(@Nullable NameColorInventory Inventory) {
    // Moves slot 0 to the new inventory, so its field changes reach onChangeInventory and the old
    // one stops being observed.
    updateRegistration(0, Inventory);
    this.nameColorInventory = Inventory;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeInventory((NameColorInventory) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInventory(NameColorInventory Inventory, int fieldId) {
    // BR._all is treated as a new inventory (0x1). Field 30 sets 0x4, which refreshes only the
    // equipped view.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 30) {
      synchronized(this) {
              dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int[] inventoryColor = null;
    boolean inventoryIsEquipped = false;
    com.peldatia.android.moot.customview.picker.BasePicker.Listener Listener = this.picker;
    com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory inventory = this.nameColorInventory;

    // Worked case: field 30 fired, so the bits are 0x4. Mask 0xd matches, so isEquipped is
    // re-read; 0x9 does not, so the color stays null and the container background call, also
    // guarded by 0x9, is skipped.
    if ((dirtyFlags & 0xdL) != 0) {

      if ((dirtyFlags & 0x9L) != 0 && inventory != null) {
        // read inventory.color
        inventoryColor = inventory.getColor();
      }
      if (inventory != null) {
        // read inventory.isEquipped()
        inventoryIsEquipped = inventory.isEquipped();
      }
    }
    if ((0x8L & dirtyFlags) != 0) {

        this.container.setOnClickListener(clickListener);
        // Fixed styling for the color view, applied only on the full pass.
        com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.colorView,        this.colorView.getResources().getDimension(R.dimen.dp2),        getColorFromResource(this.colorView, R.color.WT),        this.colorView.getResources().getDimension(R.dimen.dp5),        null,        null,        0);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // With a null inventory, a null color array is passed.
      com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackgroundVarargs(this.container, 0.0f, 0, this.container.getResources().getDimension(R.dimen.dp5), null, null, inventoryColor);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.colorView, inventoryIsEquipped);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, android.view.View clickTarget){
    // listener != null
    boolean androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = false;
    // nameColorInventory
    com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory inventory = this.nameColorInventory;
    // listener
    com.peldatia.android.moot.customview.picker.BasePicker.Listener Listener = this.picker;

    androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = (Listener) != (null);
    if (androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull) {

        // Forwards the clicked view and the inventory current at click time, which may be null.
        // position is not used, and with no listener set nothing happens.
        Listener.onItemClick(clickTarget, inventory);
    }
  }
}
