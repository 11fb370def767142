/*
 * Holds the raffle layout's view references as public final fields, so callers reach them without
 * lookups. Each field is assigned once by the constructor, which a subclass calls with views
 * already cast. localFieldCount is forwarded to ViewDataBinding as the number of observable fields
 * to track, and RaffleBinding passes 0.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class RaffleBindingBase extends ViewDataBinding {

  @NonNull
  public final View backgroundArea;
  @NonNull
  public final ImageView banner1;
  @NonNull
  public final ImageView banner2;
  @NonNull
  public final ImageView capturedView;
  @NonNull
  public final CustomStyleTextView guideText;
  @NonNull
  public final ImageView guideHand;
  @NonNull
  public final ImageView imageView;

  /**
   * Every view argument backs a field marked non-null, so the caller must supply a real view for
   * each one.
   */
  protected RaffleBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
                , View backgroundArea
                , ImageView banner1
                , ImageView banner2
                , ImageView capturedView
                , CustomStyleTextView guideText
                , ImageView guideHand
                , ImageView imageView
                ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundArea = backgroundArea;
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.capturedView = capturedView;
        this.guideText = guideText;
        this.guideHand = guideHand;
        this.imageView = imageView;
  }
}
