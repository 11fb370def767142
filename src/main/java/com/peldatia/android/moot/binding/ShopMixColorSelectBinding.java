/*
 * Declares the binding for the shop mix color-selection layout. It holds final references to the
 * close view, the list background, the list container, the RecyclerView of colors and the title,
 * each supplied once through the constructor. It also keeps a handler slot that subclasses fill
 * through setHandler.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog;

public abstract class ShopMixColorSelectBinding extends ViewDataBinding {
  protected ShopMixColorSelectDialog.ColorActionListener mHandler;
  public final View close;
  public final ImageView colorListBackground;
  public final FrameLayout colorListContainer;
  public final RecyclerView colorListView;
  public final CustomStyleTextView title;

  protected ShopMixColorSelectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View close, ImageView colorListBackground,
      FrameLayout colorListContainer, RecyclerView colorListView, CustomStyleTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.colorListBackground = colorListBackground;
    this.colorListContainer = colorListContainer;
    this.colorListView = colorListView;
    this.title = title;
  }

  /**
   * Left abstract so the concrete binding decides how storing the listener in mHandler marks the
   * binding for rebinding.
   */
  public abstract void setHandler(ShopMixColorSelectDialog.ColorActionListener Handler);
}
