/*
 * Declares the binding for the mix name-color preview popup. It holds seven final views
 * (container, controller, header, three profile views and a Space named rootContainer), a ShopItem
 * slot and a PreviewClickListener slot. The constructor hands the binding component, root and
 * observable-slot count to ViewDataBinding, then stores each view once.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog;

public abstract class ShopMixNameColorPreviewBinding extends ViewDataBinding {
  protected ShopItem mItem;
  protected ShopMixNameColorPreviewPopupDialog.PreviewClickListener mHandler;
  public final LinearLayout container;
  public final ConstraintLayout controller;
  public final LinearLayout header;
  public final CustomStyleTextView profileText;
  public final CustomStyleTextView profileText1;
  public final ImageView profileText2;
  public final Space rootContainer;

  protected ShopMixNameColorPreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ConstraintLayout controller,
      LinearLayout header, CustomStyleTextView profileText, CustomStyleTextView profileText1,
      ImageView profileText2, Space rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.controller = controller;
    this.header = header;
    this.profileText = profileText;
    this.profileText1 = profileText1;
    this.profileText2 = profileText2;
    this.rootContainer = rootContainer;
  }

  /**
   * Only the handler setter is abstract; ShopMixNameColorPreviewBindingImpl adds setItem for the
   * mItem slot.
   */
  public abstract void setHandler(ShopMixNameColorPreviewPopupDialog.PreviewClickListener Handler);
}
