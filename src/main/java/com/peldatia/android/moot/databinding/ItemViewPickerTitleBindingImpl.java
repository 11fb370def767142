/*
 * Shows a TitleInventory's title in a picker row and forwards taps to a BasePicker.Listener. Each
 * setter stores its variable, sets a dirty bit and requests a rebind; the inventory is also
 * observed, so its whole-object notifications set the same bit through onFieldChange.
 * executeBindings takes and clears the bits and updates only the views whose mask matches.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.TitleInventory;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.picker.BasePicker;
import com.peldatia.android.moot.listener.ItemClickListener;

/**
 * Data binding for a title picker row: it shows the inventory title, and a click reports the
 * inventory to the listener.
 */
public class ItemViewPickerTitleBindingImpl extends ItemViewPickerTitleBinding  implements ItemClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout container;

  @NonNull
  private final TextView titleView;

  // listeners
  @NonNull
  private final android.view.View.OnClickListener clickListener;

  /**
   * Dirty bits: 0x1 inventory, 0x2 listener, 0x4 full rebind.
   */
  private long dirtyFlags = -1L;
  /**
   * Two slots are mapped: index 0 is the root FrameLayout and index 1 is the title TextView.
   */
  public ItemViewPickerTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemViewPickerTitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
    // Replaces the initial -1 flags with 4, so the first pass both attaches the click listener and
    // sets the title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Setting 0x4 alone rebinds everything because the title mask 0x5 includes it.
            dirtyFlags = 4;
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
    // Ids 410 and 306 select the listener and the inventory; any other id returns false and leaves
    // the binding unchanged.
    if (410 == variableId) {
      setListener((BasePicker.Listener) variable);
    }
    else if (306 == variableId) {
      setInventory((TitleInventory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * onItemClick reads the listener at click time, so bit 0x2 triggers no view update in
   * executeBindings.
   */
  public void setListener(@Nullable BasePicker.Listener Listener) {
    this.listener = Listener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  /**
   * Registering the inventory as local field 0 makes property changes rebind the title, and null
   * unregisters it.
   */
  public void setInventory(@Nullable TitleInventory Inventory) {
    // Replaces the object observed in slot 0, unregistering the previous inventory.
    updateRegistration(0, Inventory);
    this.inventory = Inventory;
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
        return onChangeInventory((TitleInventory) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInventory(TitleInventory Inventory, int fieldId) {
    // Only a whole-object change (field 0) is handled, and changes to any other single property
    // are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
              dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a setter running during this pass sets fresh
    // bits and another pass picks them up.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String inventoryTitle = null;
    com.peldatia.android.moot.customview.picker.BasePicker.Listener listener = this.listener;
    com.peldatia.android.api.service.bang.entity.inventory.TitleInventory inventory = this.inventory;

    // Mask 0x5 is an inventory change or a full rebind. After setInventory the flags are 0x1, and
    // 0x1 & 0x5 = 1, so the title is re-read. setListener alone gives 0x2 & 0x5 = 0, and the title
    // is left as it is.
    if ((dirtyFlags & 0x5L) != 0) {

      // A null inventory leaves the title null, which clears the text.
      if (inventory != null) {
        // read inventory.title
        inventoryTitle = inventory.getTitle();
      }
    }
    // Bit 0x4 is set only by invalidateAll, so the click listener is attached on the first pass
    // and again only after another invalidateAll.
    if ((0x4L & dirtyFlags) != 0) {

        this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleView, inventoryTitle);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, android.view.View clickTarget){
    // listener != null
    boolean androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = false;
    // inventory
    com.peldatia.android.api.service.bang.entity.inventory.TitleInventory inventory = this.inventory;
    // listener
    com.peldatia.android.moot.customview.picker.BasePicker.Listener listener = this.listener;

    // The listener and inventory are read at tap time. The inventory may be null and is passed on
    // as is, and with no listener the tap is ignored.
    androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = (listener) != (null);
    if (androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull) {

      listener.onItemClick(clickTarget, inventory);
    }
  }
}
