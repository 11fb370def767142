/*
 * Holds the views shared by mix-colour item bindings: a container, a colour preview image and a
 * name label, all assigned once at construction. It also keeps a handler and a colour item that
 * subclasses set and read.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog;

public abstract class MixColorBaseBinding extends ViewDataBinding {
  @NonNull
  public final View container;
  @NonNull
  public final ImageView colorPreview;
  @NonNull
  public final CustomStyleTextView nameText;
  /**
   * Either may be null. MixColorBinding skips clicks when the handler is null.
   */
  protected ShopMixColorSelectDialog.ColorActionListener mHandler;
  protected ShopMixColorSelectDialog.ColorItem mMixColor;

  protected MixColorBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View container
        , ImageView colorPreview
        , CustomStyleTextView nameText
        ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.colorPreview = colorPreview;
    this.nameText = nameText;
  }

}
