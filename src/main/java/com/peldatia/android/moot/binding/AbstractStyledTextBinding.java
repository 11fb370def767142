/*
 * Declares the binding for a single styled text view. It keeps the view in a final public field
 * next to a bindable text-card variable, which a subclass fills and copies into the view.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class AbstractStyledTextBinding extends ViewDataBinding {
  @Bindable
  protected CardBinder.TextCardBinder mData;

  public final CustomStyleTextView text;

  protected AbstractStyledTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView text) {
    super(bindingComponent, root, localFieldCount);

    this.text = text;

  }

}
