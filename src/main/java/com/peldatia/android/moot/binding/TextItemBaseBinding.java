/*
 * Abstract base for item bindings that share a styled text view plus the listener and text card
 * item fields; subclasses assign mItem and mListener and read them when binding views or handling
 * clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class TextItemBaseBinding extends ViewDataBinding {
  public final CustomStyleTextView textView;

  protected BindingObjectListener mListener;

  protected CardBinder.TextCardBinder mItem;

  protected TextItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomStyleTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
