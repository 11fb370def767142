/*
 * Declares the binding for one coupon stamp cell: the view fields handed in by the subclass from
 * the inflated layout, plus the coupon and presenter variables. Their abstract setters are
 * implemented by the subclass to store the value and schedule a rebind. The constructor only
 * stores the views it receives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.coin.CouponBookItem;
import com.peldatia.android.moot.feature.board.binders.coin.CouponClickListener;

public abstract class ItemCoinAchievementCouponStampBinding extends ViewDataBinding {
  @NonNull
  public final CustomStyleTextView titleText;

  protected ItemCoinAchievementCouponStampBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView titleText, View bottomMargin, View bottomSpace, View bottomSpace1,
      CustomStyleTextView descriptionText, AspectRatioImageView couponImage,
      AspectRatioImageView backgroundImage, View topSpace) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.bottomMargin = bottomMargin;
    this.bottomSpace = bottomSpace;
    this.bottomSpace1 = bottomSpace1;
    this.descriptionText = descriptionText;
    this.couponImage = couponImage;
    this.backgroundImage = backgroundImage;
    this.topSpace = topSpace;
  }
  @NonNull
  public final View bottomMargin;
  @NonNull
  public final View bottomSpace;
  @NonNull
  public final View bottomSpace1;
  @NonNull
  public final CustomStyleTextView descriptionText;
  @NonNull
  public final AspectRatioImageView couponImage;
  @NonNull
  public final AspectRatioImageView backgroundImage;
  @NonNull
  public final View topSpace;

  public abstract void setCoupon(@Nullable CouponBookItem.CouponStampItem coupon);

  /**
   * Null until setCoupon runs; the subclass reads it both when binding views and when the cell is
   * clicked.
   */
  @Nullable
  protected CouponBookItem.CouponStampItem coupon;
  public abstract void setPresenter(@Nullable CouponClickListener presenter);

  /**
   * Read at click time rather than at bind time, so while it is null clicks do nothing.
   */
  @Nullable
  protected CouponClickListener presenter;
}
