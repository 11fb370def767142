/*
 * Holds final references to the root layout, progress bar, list and toolbar of the rating game
 * detail screen, plus a slot for the activity's view model, which a subclass fills.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class RatingGameDetailBindingBase extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final MootProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextToolbar toolbar;

  protected RatingGameDetailActivity.RatingGameDetailViewModel viewModel;

  /**
   * Views are set once, after the base constructor takes the root view and the count of observed
   * fields; the subclass supplies every argument.
   */
  protected RatingGameDetailBindingBase(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, ConstraintLayout rootLayout, MootProgressBar progressBar,
      RecyclerView recyclerView, TextToolbar toolbar) {
    super(bindingComponent, root_, localFieldCount);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
