/*
 * Declares the binding for a divider row: a bindable ImageCardBinder section, plus the
 * LinearLayout and divider View that the implementation resolves and updates.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class ItemBoardDividerBinding extends ViewDataBinding {
  @Bindable
  protected CardBinder.ImageCardBinder mSection;

  public final LinearLayout root;
  public final View divider;

  /**
   * The root parameter goes to ViewDataBinding as the binding's root view, while root1 becomes the
   * public root field; localFieldCount sizes the observable slots a subclass may register.
   */
  protected ItemBoardDividerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout root1, View divider) {
    super(bindingComponent, root, localFieldCount);

    this.root = root1;
    this.divider = divider;

  }

}
