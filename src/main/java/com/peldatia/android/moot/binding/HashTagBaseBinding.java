/*
 * Holds the state shared by hash-tag bindings. The FrameLayout container is fixed at construction,
 * while the click handler and view model are set and read by subclasses as binding runs.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;

public abstract class HashTagBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  /**
   * May be null. HashTagBinding drops clicks when no handler is set.
   */
  protected SearchRecommendedTagListener mHandler;
  protected DragDropQuestionViewHolder.RecommendedHashTagViewModel mViewModel;

  protected HashTagBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout container
        ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }

}
