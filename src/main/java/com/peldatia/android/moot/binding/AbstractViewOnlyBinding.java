package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts that have no variables and no named views.
 */
public abstract class AbstractViewOnlyBinding extends ViewDataBinding {

  /**
   * Subclasses pass 0 when nothing is observed.
   */
  protected AbstractViewOnlyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);

  }

}
