/*
 * Declares the abstract binding for a keyword tag item. It exposes the MultilineHorizontalView
 * taken from the layout as a public final field and keeps a LatestKeywordBinder slot that
 * subclasses fill through their setter.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.LatestKeywordBinder;

public abstract class ItemBoardLatestKeywordTagBinding extends ViewDataBinding
{
  public final MultilineHorizontalView horizontalList;
  protected LatestKeywordBinder listItem;
  
  protected ItemBoardLatestKeywordTagBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, MultilineHorizontalView horizontalList)
  {
    super(bindingComponent, view, localFieldCount);
    this.horizontalList = horizontalList;
  }
}
