/*
 * Declares the sign-in screen binding's three view references, all fixed at construction: the
 * layout's root frame, a toolbar, and a fragmentContainer frame.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActSigninBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout root;
  @NonNull
  public final TextToolbar toolbar;
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The parameter named root is the view given to the base class, while rootLayout is what the
   * public root field stores. The two must be kept apart.
   */
  protected ActSigninBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                , FrameLayout rootLayout
                , TextToolbar toolbar
                , FrameLayout fragmentContainer
                ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
  }
}
