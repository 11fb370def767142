/*
 * Exposes the three views of the user list layout as public final fields and holds the HistoryTab
 * view model that the subclass's setViewModel stores. The subclass constructor passes each view
 * already cast from its bindings array.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;

public abstract class UserListBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * In the shown code, only the subclass's setViewModel writes this field.
   */
  @Bindable
  protected UserBoardFragment.HistoryTab userViewModel;

  protected UserListBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
