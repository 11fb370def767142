/*
 * Abstract base for the reaction layout binding. It only holds the bound ReactionItem and
 * ReactionActionListener for subclasses and passes the observable field count to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity;

public abstract class ReactionBindingBase extends ViewDataBinding {
    protected ReactionDetailActivity.ReactionItem reactionItem;
    protected ReactionDetailActivity.ReactionActionListener reactionClickHandler;

    protected ReactionBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
