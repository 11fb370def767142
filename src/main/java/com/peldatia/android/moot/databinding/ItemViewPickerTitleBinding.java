/*
 * Base type for a title picker row binding; it holds a BasePicker.Listener and the TitleInventory
 * entry to show as protected variables, so a subclass can write and read them during binding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.TitleInventory;
import com.peldatia.android.moot.customview.picker.BasePicker;

public abstract class ItemViewPickerTitleBinding extends ViewDataBinding {
  // variables
  protected BasePicker.Listener listener;
  protected TitleInventory inventory;

  protected ItemViewPickerTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
    super(bindingComponent, root, localFieldCount);
  }

}
