/*
 * Base type for the system-message row binding. It holds the view model and listener that
 * subclasses set and bind, and it hands construction to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class ItemDmSystemMessageBinding extends ViewDataBinding {
  protected DMMessageItemViewModel viewModel;

  protected DMMessageItemViewModel.MessageItemListener listener;

  protected ItemDmSystemMessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
