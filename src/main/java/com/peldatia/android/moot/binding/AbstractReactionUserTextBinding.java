/*
 * Declares the base type for the reaction user text binding. It keeps the presenter and reaction
 * variables and a public name text view that subclasses fill from their mapped views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity;

public abstract class AbstractReactionUserTextBinding
  extends ViewDataBinding
{
  /**
   * Assigned by the subclass setters; read both when binding views and when clicks arrive.
   */
  protected ReactionDetailActivity.ReactionActionListener presenter;
  protected ReactionDetailActivity.ReactionItem reaction;
  public final CustomStyleTextView nameText;
  
  /**
   * localFieldCount tells ViewDataBinding how many observed objects the subclass tracks.
   */
  protected AbstractReactionUserTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView nameText)
  {
    super(bindingComponent, root, localFieldCount);
    this.nameText = nameText;
  }
}
