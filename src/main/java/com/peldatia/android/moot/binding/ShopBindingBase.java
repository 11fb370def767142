/*
 * Holds the shop layout's view references as public final fields, so callers can use them
 * directly. The constructor assigns each one once from views that a subclass has already located
 * and cast. localFieldCount is forwarded to ViewDataBinding, and ShopBinding passes 0.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ShopBindingBase extends ViewDataBinding {

  @NonNull
  public final ImageView banner;
  @NonNull
  public final ImageView capturedView;
  @NonNull
  public final CustomStyleTextView descText;
  @NonNull
  public final ImageView guideHand;
  @NonNull
  public final ImageView guideStar;
  @NonNull
  public final ImageView imageView;

  /**
   * Every view argument fills a field marked non-null, so none may be omitted by the caller.
   */
  protected ShopBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
                , ImageView banner
                , ImageView capturedView
                , CustomStyleTextView descText
                , ImageView guideHand
                , ImageView guideStar
                , ImageView imageView
                ) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.capturedView = capturedView;
        this.descText = descText;
        this.guideHand = guideHand;
        this.guideStar = guideStar;
        this.imageView = imageView;
  }
}
