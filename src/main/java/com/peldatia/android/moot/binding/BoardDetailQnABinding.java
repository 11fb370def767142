/*
 * Holds direct references to the views of a board detail layout, so callers reach them as fields
 * instead of looking them up. It declares no bindable variables and no binding logic of its own; a
 * concrete subclass supplies those.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar;

public abstract class BoardDetailQnABinding extends ViewDataBinding {

  public final ImageView headerImage;

  public final FrameLayout contentFrame;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView logoImage;

  public final BoardDetailToolbar toolbar;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  /**
   * Each view argument is stored unchanged in its same-named final field, after the base
   * constructor has received the binding component, the root view and the count of observed local
   * fields.
   */
  protected BoardDetailQnABinding(DataBindingComponent _bindingComponent, View _root,
                                int _localFieldCount, ImageView headerImage, FrameLayout contentFrame,
                                CoordinatorLayout coordinatorLayout, ImageView logoImage,
                                BoardDetailToolbar toolbar, TextView titleText,
                                ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.contentFrame = contentFrame;
    this.coordinatorLayout = coordinatorLayout;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }
}
