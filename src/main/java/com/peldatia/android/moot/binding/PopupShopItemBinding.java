/*
 * Exposes the root layout, styled title text and recycler view of a shop item popup as final
 * fields. It declares no bindable variables, so a subclass only styles these views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class PopupShopItemBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final CustomStyleTextView titleText;

  public final RecyclerView recyclerView;

  /**
   * The views are stored exactly as passed.
   */
  protected PopupShopItemBinding(DataBindingComponent _bindingComponent, View _root,
                                 int _localFieldCount, LinearLayout rootLayout,
                                 CustomStyleTextView titleText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }
}
