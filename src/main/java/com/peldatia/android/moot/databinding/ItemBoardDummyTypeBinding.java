/*
 * Binding base for a layout with no variables or named views; it only passes the component, root
 * view and slot count to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDummyTypeBinding extends ViewDataBinding {

  protected ItemBoardDummyTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);

  }

}
