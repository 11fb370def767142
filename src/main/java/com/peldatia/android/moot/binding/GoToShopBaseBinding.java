/*
 * Abstract base for the go-to-shop row binding. It keeps the button text, icon and title views
 * passed once to its constructor, plus a nullable shop item that a subclass may assign.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.GoToShopItem;

public abstract class GoToShopBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomStyleTextView buttonText;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final CustomStyleTextView titleText;

  protected GoToShopBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView buttonText, ImageView icon, CustomStyleTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.buttonText = buttonText;
    this.icon = icon;
    this.titleText = titleText;
  }

  /**
   * Assigned through the subclass's setItem, which stores it without requesting a rebind.
   */
  @Nullable
  protected GoToShopItem item;
}
