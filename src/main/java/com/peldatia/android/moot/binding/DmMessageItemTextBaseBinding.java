/*
 * Abstract binding base for a single-text message row. It exposes one TextView and holds the
 * listener and view model variables; DmMessageItemTimeBinding fills the TextView from slot 1 of
 * its mapped views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class DmMessageItemTextBaseBinding extends ViewDataBinding {
  public final TextView textView;

  protected DMMessageItemViewModel.MessageItemListener mListener;

  protected DMMessageItemViewModel mViewModel;

  protected DmMessageItemTextBaseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
