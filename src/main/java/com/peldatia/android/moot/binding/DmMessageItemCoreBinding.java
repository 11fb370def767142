package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

/**
 * Shared base that holds only the view model and listener, for bindings with no directly exposed
 * views.
 */
public abstract class DmMessageItemCoreBinding extends ViewDataBinding {
  protected DMMessageItemViewModel mViewModel;

  protected DMMessageItemViewModel.MessageItemListener mListener;

  /**
   * Stores nothing beyond what ViewDataBinding needs. The two fields are set by subclasses.
   */
  protected DmMessageItemCoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
