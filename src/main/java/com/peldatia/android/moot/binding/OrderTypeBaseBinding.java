/*
 * Abstract base for bindings that keep a PositionClickListener and an OrderTypeBinder for
 * subclasses to set and read. It adds no behaviour and passes the observed-field count straight to
 * ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.normal.OrderTypeBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PositionClickListener;

public abstract class OrderTypeBaseBinding extends ViewDataBinding {
  protected PositionClickListener commentBinder;
  protected OrderTypeBinder threadBinder;

  protected OrderTypeBaseBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
