/*
 * Declares the base type for the reaction user profile binding. It holds the presenter and
 * reaction variables and exposes the name text view to subclasses and callers.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity;

public abstract class AbstractReactionUserProfileBinding
  extends ViewDataBinding
{
  /**
   * Written by the subclass setters; click handling reads the presenter when a click happens.
   */
  protected ReactionDetailActivity.ReactionActionListener presenter;
  protected ReactionDetailActivity.ReactionItem reaction;
  public final CustomStyleTextView nameText;
  
  /**
   * localFieldCount is passed on to ViewDataBinding as the number of observable slots the subclass
   * registers.
   */
  protected AbstractReactionUserProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView nameText)
  {
    super(bindingComponent, root, localFieldCount);
    this.nameText = nameText;
  }
}
