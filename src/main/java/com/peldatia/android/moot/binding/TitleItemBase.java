package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.TitleInventory;
import com.peldatia.android.moot.customview.picker.BasePicker;

/**
 * Base binding for title picker rows, holding the listener and the inventory whose title is
 * displayed.
 */
public abstract class TitleItemBase extends ViewDataBinding {
  // variables
  protected BasePicker.Listener listener;
  protected TitleInventory inventory;

  protected TitleItemBase(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
    super(bindingComponent, root, localFieldCount);
  }

}
