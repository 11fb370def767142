/*
 * Declares the abstract base of the game list binding, holding the two views and the observed
 * HomeTabState that an implementation such as FragGameListBindingImpl fills and binds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public abstract class FragGameListBinding extends ViewDataBinding {

  // views
  public final GameListView gameListView;
  public final FrameLayout gameListContainer;

  // variables
  protected HomeTabLayout.HomeTabState tabItem;

  /**
   * Called from Subclass
   */
  protected FragGameListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, GameListView gameListView, FrameLayout gameListContainer) {
    // _localFieldCount sizes the observer slots the base class keeps; the implementation passes 1
    // for the HomeTabState.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameListView = gameListView;
    this.gameListContainer = gameListContainer;
  }

  /**
   * The implementation registers an observer on the state and marks the binding dirty, so the
   * value is not just stored.
   */
  public abstract void setItem(HomeTabLayout.HomeTabState item);
}
