/*
 * Declares the views of a coin achievement coupon card (three styled text views, a card, a click
 * area and a container) and holds the CouponBookItem bound to them. The constructor passes the
 * binding component, root and observed-field count to ViewDataBinding and keeps the views final.
 * Setting the item is left to a subclass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.CouponBookItem;

public abstract class ItemCoinAchievementCouponBinding extends ViewDataBinding {
  public final CustomStyleTextView titleView;

  public final CardView cardView;

  public final View clickArea;

  public final CustomStyleTextView subtitleView;

  public final LinearLayout container;

  public final CustomStyleTextView footerView;

  /**
   * The subclass that implements setItem reads this field; it stays null until that subclass
   * assigns it.
   */
  protected CouponBookItem mItem;

  protected ItemCoinAchievementCouponBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomStyleTextView titleView, CardView cardView, View clickArea,
      CustomStyleTextView subtitleView, LinearLayout container, CustomStyleTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.cardView = cardView;
    this.clickArea = clickArea;
    this.subtitleView = subtitleView;
    this.container = container;
    this.footerView = footerView;
  }

  public abstract void setItem(CouponBookItem item);
}
