/*
 * Abstract data-binding base for a toolbar layout that keeps the title text view and container
 * layout, plus protected variables for a button listener and a title item.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.LoungeTitleItem;
import com.peldatia.android.moot.feature.toolbar.ToolbarButtonListener;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
  /**
   * Left unset by the constructor, so it stays null until a subclass assigns it.
   */
  protected ToolbarButtonListener mHandler;

  protected LoungeTitleItem mProfile;

  public final LinearLayout container;

  public final CustomStyleTextView titleText;

  /**
   * Hands localFieldCount straight to ViewDataBinding; the two views are stored once and cannot be
   * replaced later.
   */
  protected AbstractToolbarBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      CustomStyleTextView titleText, LinearLayout container) {
    super(bindingComponent, root_, localFieldCount);
    this.titleText = titleText;
    this.container = container;
  }
}
