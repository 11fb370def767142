/*
 * Abstract base for the question row binding. It keeps the view model, item and holder variables,
 * plus the edit text, tag view and attach view that QuestionItemBinding takes from its view slots
 * 2, 1 and 3. Subclasses must supply setHolder, and getItem returns the item last stored by the
 * subclass's setItem.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionItemBindingBase extends ViewDataBinding {
    protected com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate viewModel;
    protected com.peldatia.android.moot.entity.board.create.DragDropQuestionItem item;
    public final com.peldatia.android.moot.customview.board.create.ContentEditText editText;
    public final com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView attachView;
    public final android.view.View attachDivider;
    /**
     * Written by setHolder and read by executeBindings, which passes it to the tag view along with
     * the item's tags.
     */
    protected com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener holder;

    protected QuestionItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.board.create.ContentEditText editText
            , com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView attachView
            , android.view.View attachDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.attachView = attachView;
        this.attachDivider = attachDivider;
    }

    public com.peldatia.android.moot.entity.board.create.DragDropQuestionItem getItem() {
        return item;
    }

    public abstract void setHolder(com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener Holder);
}
