package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Empty base for a root layout binding that has no variables.
 */
public abstract class ItemBoardRecentHeaderBinding
  extends ViewDataBinding
{
  protected ItemBoardRecentHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
