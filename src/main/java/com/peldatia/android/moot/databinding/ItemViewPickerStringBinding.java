/*
 * Base type for a string picker row binding; it holds the listener, text and selected variables
 * that ItemViewPickerStringBindingImpl writes in its setters and reads when binding or on a click.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.picker.StringPicker;

public abstract class ItemViewPickerStringBinding extends ViewDataBinding {
  // variables
  protected StringPicker.StringPickerItemListener listener;
  protected String text;
  protected Boolean selected;

  protected ItemViewPickerStringBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
) {
    super(bindingComponent, root, localFieldCount);
  }

}
