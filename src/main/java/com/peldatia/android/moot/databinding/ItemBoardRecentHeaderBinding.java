package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the search home's section header; its only variable is the TextCardBinder item.
 */
public abstract class ItemBoardRecentHeaderBinding
  extends ViewDataBinding
{
  protected com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item;
  
  protected ItemBoardRecentHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
}
