/*
 * Declares the views and bindable slots shared by rating-label row bindings: a container, a
 * clickable rating view and a label text. It also holds a click-listener slot and a binder slot,
 * which subclasses fill through their own setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsListener;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsBinder;

public abstract class RatingBaseBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout ratingContainer;
  @NonNull
  public final View ratingView;
  @NonNull
  public final CustomStyleTextView labelText;

  /**
   * Unlike the game-review base, this class declares no abstract setters, so callers reach these
   * slots only through subclass methods or setVariable.
   */
  @Bindable
  protected FeedRecentReviewsListener labelBinder;

  @Bindable
  protected FeedRecentReviewsBinder ratingBinder;

  /**
   * ItemBoardFeedQuestRateBinding-style hook: subclasses pass the observed field count, which is 0 for
   * RatingLabelBinding.
   */
  protected RatingBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout ratingContainer, View ratingView, CustomStyleTextView labelText) {
    super(bindingComponent, root, localFieldCount);
    this.ratingContainer = ratingContainer;
    this.ratingView = ratingView;
    this.labelText = labelText;
  }
}
