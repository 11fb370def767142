/*
 * Declares a bindable SpacingBinder and exposes the layout's root view as a public field, passing
 * the root view and observable slot count to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.SpacingBinder;

public abstract class ItemBoardDummyViewBinding extends ViewDataBinding {
  @Bindable
  protected SpacingBinder mBinder;

  public final View root;

  protected ItemBoardDummyViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , View root0) {
    super(bindingComponent, root, localFieldCount);

    this.root = root0;

  }

}
