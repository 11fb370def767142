/*
 * Holds typed, final references to the collapsing toolbar, GameListView and AppBarLayout of a
 * welcome pin layout. A subclass passes them to the constructor once, after it has looked the
 * views up.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragWelcomePinBinding extends ViewDataBinding {

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final GameListView gameListView;
  @NonNull
  public final AppBarLayout appBar;

  protected FragWelcomePinBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar,
      GameListView gameListView,
      AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.gameListView = gameListView;
    this.appBar = appBar;
  }

}
