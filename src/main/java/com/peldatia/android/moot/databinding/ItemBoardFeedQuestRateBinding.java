/*
 * Declares the four views of a quest achievement-rate feed row and its two bindable inputs. A
 * QuestAchievementRateBinder supplies the texts and a QuestRateListener receives taps. Binding is
 * left to ItemBoardFeedQuestRateBindingImpl.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.QuestRateListener;
import com.peldatia.android.moot.feature.board.binders.common.QuestAchievementRateBinder;

/**
 * Views are public and final, so row holders can reach them directly. The inputs stay protected
 * and change only through the subclass setters, which also mark them dirty.
 */
public abstract class ItemBoardFeedQuestRateBinding extends ViewDataBinding {

  @NonNull
  public final View rateView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView ratingText;
  @NonNull
  public final TextView subtitleText;

  /**
   * The listener and the data are kept apart, so swapping one does not require re-reading the
   * other.
   */
  @Bindable
  protected QuestRateListener questRateBinder;

  @Bindable
  protected QuestAchievementRateBinder questBinder;

  /**
   * localFieldCount is how many observable variables the subclass registers; ItemBoardFeedQuestRateBindingImpl
   * passes 0.
   */
  protected ItemBoardFeedQuestRateBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View rateView, TextView titleText, TextView ratingText, TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.rateView = rateView;
    this.titleText = titleText;
    this.ratingText = ratingText;
    this.subtitleText = subtitleText;
  }
}
