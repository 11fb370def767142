/*
 * Declares the common shape of a game-review row binding. It holds the title, rating-text and
 * rating-icon views that a subclass constructor passes in, and two @Bindable slots for the click
 * listener and the review on display. Subclasses implement the two setters, which store into these
 * slots and schedule the rebind that copies review data into the views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.rating.GameReviewInPopular;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsListener;

public abstract class GameReviewBaseBinding extends ViewDataBinding {

  @NonNull
  public final CustomStyleTextView titleText;
  @NonNull
  public final TextView ratingText;
  @NonNull
  public final ImageView ratingIcon;

  /**
   * Protected so that subclass setters and click handlers can read and write it directly; this
   * class never assigns it.
   */
  @Bindable
  protected FeedRecentReviewsListener reviewBinder;

  @Bindable
  protected GameReviewInPopular gameReview;

  protected GameReviewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CustomStyleTextView titleText, TextView ratingText, ImageView ratingIcon) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.ratingText = ratingText;
    this.ratingIcon = ratingIcon;
  }

  public abstract void setReviewBinder(FeedRecentReviewsListener reviewBinder);

  public abstract void setGameReview(GameReviewInPopular gameReview);
}
