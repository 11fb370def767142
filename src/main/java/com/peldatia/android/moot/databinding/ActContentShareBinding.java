/*
 * Abstract binding that exposes a RecyclerView as list and a TextToolbar as toolbar. Both are
 * final and set once from the constructor, which the subclass calls with its mapped views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActContentShareBinding
  extends ViewDataBinding
{
  public final RecyclerView list;
  public final TextToolbar toolbar;
  
  protected ActContentShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextToolbar textToolbar)
  {
    super(bindingComponent, root, localFieldCount);
    this.list = recyclerView;
    this.toolbar = textToolbar;
  }
}
