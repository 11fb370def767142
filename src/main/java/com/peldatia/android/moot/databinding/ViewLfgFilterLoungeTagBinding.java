/*
 * Declares the binding contract for a lounge tag chip. It exposes the chip's text view and keeps
 * the bound lounge item, which subclasses receive through setLoungeItem and turn into view
 * updates.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LoungeItem;

public abstract class ViewLfgFilterLoungeTagBinding extends ViewDataBinding {
  protected LoungeItem mLoungeItem;

  public final CustomStyleTextView titleText;

  protected ViewLfgFilterLoungeTagBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      CustomStyleTextView titleText) {
    super(bindingComponent, root_, localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setLoungeItem(LoungeItem loungeItem);
}
