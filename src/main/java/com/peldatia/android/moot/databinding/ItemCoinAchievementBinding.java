/*
 * Holds the nine row views handed in by a subclass constructor, plus the listener and item fields
 * that the implementation writes in its setters and reads when binding and when the click area is
 * pressed. Each view is assigned once here and never replaced.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.AchievementClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.AchievementItem;

/**
 * Shared views for coin and achievement list rows. The listener and item are set by the subclass.
 */
public abstract class ItemCoinAchievementBinding extends ViewDataBinding {
  public final CustomStyleTextView amountView;

  public final LinearLayout contentView;

  /**
   * A plain View; the implementation attaches its click handler here on the initial binding pass
   * only.
   */
  public final View clickArea;

  public final TextView titleView;

  public final View dividerView;

  public final TextView subtitleView;

  public final ImageView iconView;

  public final ImageView checkView;

  public final FrameLayout frameView;

  /**
   * Read at click time, so replacing it needs no view update.
   */
  protected AchievementClickListener mListener;

  /**
   * A null item binds empty text, a hidden title and check, and a coin count of 0.
   */
  protected AchievementItem mCoinItem;

  /**
   * The view order here must match the casts in each subclass constructor, since several views
   * share a type.
   */
  protected ItemCoinAchievementBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomStyleTextView amountView, LinearLayout contentView, View clickArea, TextView titleView,
      View dividerView, TextView subtitleView, ImageView iconView, ImageView checkView,
      FrameLayout frameView) {
    // The implementation passes 0 here, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountView = amountView;
    this.contentView = contentView;
    this.clickArea = clickArea;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.checkView = checkView;
    this.frameView = frameView;
  }
}
