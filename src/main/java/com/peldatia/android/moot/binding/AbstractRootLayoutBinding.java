package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Empty base for a root layout binding that has no variables.
 */
public abstract class AbstractRootLayoutBinding
  extends ViewDataBinding
{
  protected AbstractRootLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
