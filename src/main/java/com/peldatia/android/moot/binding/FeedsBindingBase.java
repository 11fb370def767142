/*
 * Holds the eleven views of the feed layout as public final fields, so screens reach the app bar,
 * toolbar, dividers, refresh layout, recycler view, texts and progress bar directly without
 * looking them up. The subclass constructor supplies each view already cast from its bindings
 * array. The base forwards the binding component, root and local field count to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.FloatingTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FeedsBindingBase extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dividerShadow;

  @NonNull
  public final SwipeRefreshLayout drawerSwipeRefresh;

  @NonNull
  public final RecyclerView feedsRecyclerView;

  /**
   * signInText and refreshNewPostText are the only views the subclass styles in its binding pass;
   * the rest are only exposed.
   */
  @NonNull
  public final CustomStyleTextView signInText;

  @NonNull
  public final CustomStyleTextView loginDescText;

  @NonNull
  public final MootProgressBar progressBar;

  @NonNull
  public final FloatingTextView refreshNewPostText;

  @NonNull
  public final TextView noNotificationText;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The view arguments must arrive in exactly this order. Several share a type (two
   * CustomStyleTextView, and View next to ImageView), so a swapped argument in the subclass would
   * still compile but wire the wrong view to a field.
   */
  protected FeedsBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, View divider, ImageView dividerShadow,
      SwipeRefreshLayout drawerSwipeRefresh, RecyclerView feedsRecyclerView,
      CustomStyleTextView signInText, CustomStyleTextView loginDescText, MootProgressBar progressBar,
      FloatingTextView refreshNewPostText, TextView noNotificationText, AppBarLayout appBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.divider = divider;
    this.dividerShadow = dividerShadow;
    this.drawerSwipeRefresh = drawerSwipeRefresh;
    this.feedsRecyclerView = feedsRecyclerView;
    this.signInText = signInText;
    this.loginDescText = loginDescText;
    this.progressBar = progressBar;
    this.refreshNewPostText = refreshNewPostText;
    this.noNotificationText = noNotificationText;
    this.appBarLayout = appBarLayout;
  }
}
