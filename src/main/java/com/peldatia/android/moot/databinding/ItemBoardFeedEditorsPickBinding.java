/*
 * Declares the binding for an editor's-pick section: a bindable EditorPickListener list and
 * EditorsPickBinder header, with a title TextView and a RecyclerView as public fields. Both
 * setters are abstract, so code holding this base type can set the variables while the
 * implementation decides what each one triggers.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.board.binders.common.EditorPickListener;
import com.peldatia.android.moot.feature.board.binders.common.EditorsPickBinder;

public abstract class ItemBoardFeedEditorsPickBinding extends ViewDataBinding {
  @Bindable
  protected EditorPickListener mList;
  @Bindable
  protected EditorsPickBinder mHeader;

  public final TextView title;
  public final RecyclerView recyclerView;

  protected ItemBoardFeedEditorsPickBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView title, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);

    this.title = title;
    this.recyclerView = recyclerView;

  }

  public abstract void setList(@Nullable EditorPickListener list);

  public abstract void setHeader(@Nullable EditorsPickBinder header);

}
