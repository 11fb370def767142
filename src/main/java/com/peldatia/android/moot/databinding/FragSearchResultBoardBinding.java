/*
 * Declares the typed holder for a search-result layout, exposing its SwipeRefreshLayout, its
 * no-result TextView and its RecyclerView as public fields. It has no binding variables and no
 * inflate helpers; a subclass supplies the views found in the layout.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragSearchResultBoardBinding extends ViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;

    public final TextView noResult;

    public final RecyclerView recyclerView;

    protected FragSearchResultBoardBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, SwipeRefreshLayout swipeRefresh, TextView noResult,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.noResult = noResult;
        this.recyclerView = recyclerView;
    }
}
