/*
 * Defines the abstract base for a coin achievement row binding. Its constructor takes each row
 * view once and stores it in a final field. It also holds two nullable variables, the quest item
 * and the click listener, which a subclass assigns and reads when it rebinds. No binding logic
 * runs here: the subclass decides which view objects are passed in and keeps them in step with the
 * item.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.feature.board.binders.coin.QuestClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.QuestItem;

public abstract class CoinAchievementBaseBinding extends ViewDataBinding {
  @NonNull
  public final View contentArea;

  /**
   * Hands bindingComponent, root and localFieldCount to ViewDataBinding, then stores each view
   * argument in its field. localFieldCount is the number of observable variables the subclass
   * watches; CoinAchievementBinding passes 1, for the achievement.
   */
  protected CoinAchievementBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      View contentArea, View divider, CustomStyleTextView actionText,
      LottieAnimationView animationView, ConstraintLayout contentLayout,
      ProgressBar progressBar, ImageView statusIcon, PriorityLinearLayout titleArea) {
    super(bindingComponent, root, localFieldCount);
    this.contentArea = contentArea;
    this.divider = divider;
    this.actionText = actionText;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.statusIcon = statusIcon;
    this.titleArea = titleArea;
  }
  @NonNull
  public final View divider;
  @NonNull
  public final CustomStyleTextView actionText;
  @NonNull
  public final LottieAnimationView animationView;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ImageView statusIcon;
  @NonNull
  public final PriorityLinearLayout titleArea;

  /**
   * The item the row displays. It stays null until a subclass setter assigns it, and
   * CoinAchievementBinding binds a null item as zero progress, zero reward and empty texts.
   */
  @Nullable
  protected QuestItem achievement;

  /**
   * Receives guide clicks from the action text (the title); while it is null a click does nothing.
   */
  @Nullable
  protected QuestClickListener presenter;
}
