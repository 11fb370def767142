/*
 * Base type for a ranking tab item binding: it declares setters for the tab state, the ranking
 * data and the change listener, and keeps their values in protected fields. It exposes no views,
 * so each subclass holds its own.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener;
import com.peldatia.android.moot.feature.board.binders.common.RankingBinder;

public abstract class AbstractPostItemBinding extends ViewDataBinding {
    protected RankingBinder.RankingTab mViewState;
    protected RankingBinder mData;
    protected ItemChangeListener mActionHandler;

    protected AbstractPostItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewState(RankingBinder.RankingTab ViewState);
    public abstract void setData(RankingBinder Data);
    public abstract void setActionHandler(ItemChangeListener ActionHandler);

}
