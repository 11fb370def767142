/*
 * Holds typed, final references to three views of a welcome screen layout: a collapsing toolbar, a
 * RecyclerView and an AppBarLayout. A subclass passes them to the constructor once, after it has
 * looked the views up.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragWelcomeFollowBinding extends ViewDataBinding {

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppBarLayout appBar;

  protected FragWelcomeFollowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar,
      RecyclerView recyclerView,
      AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.appBar = appBar;
  }

}
