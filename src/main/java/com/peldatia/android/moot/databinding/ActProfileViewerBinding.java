/*
 * Exposes the profile viewer layout's fragment container and toolbar as final fields, set once by
 * the constructor after ViewDataBinding is initialised.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActProfileViewerBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  public final TextToolbar toolbar;

  /**
   * Subclasses pass the views in this order: the container first, then the toolbar.
   */
  protected ActProfileViewerBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, FrameLayout fragmentContainer, TextToolbar toolbar) {
    super(bindingComponent, root_, localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }
}
