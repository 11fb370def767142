/*
 * Declares the binding contract for a selectable filter tag. It exposes the tag's container and
 * text view and keeps two variables: the lounge item being shown and the click handler that taps
 * are forwarded to.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoungeItem;

public abstract class ViewLfgFilterTagBinding extends ViewDataBinding {
  /**
   * Passed the tapped view and the current item when the container is clicked.
   */
  protected LfgFilterActivity.OnTagClickListener mFilterHandler;

  protected LoungeItem mLoungeItem;

  public final LinearLayout container;

  public final CustomStyleTextView titleText;

  protected ViewLfgFilterTagBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      CustomStyleTextView titleText, LinearLayout container) {
    super(bindingComponent, root_, localFieldCount);
    this.titleText = titleText;
    this.container = container;
  }

  public abstract void setFilterHandler(LfgFilterActivity.OnTagClickListener filterHandler);

  public abstract void setLoungeItem(LoungeItem loungeItem);
}
