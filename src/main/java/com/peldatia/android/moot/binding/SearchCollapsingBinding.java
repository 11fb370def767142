/*
 * Declares the views and two bindable variables of a search result screen with a collapsing app
 * bar, a swipe-refresh list and a title view. A concrete subclass passes the views it has already
 * located into the constructor. It also implements the two setters, which store the listener and
 * the filter state in the protected fields. getSearchItem returns whatever state was last stored
 * there.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.search.SearchQnaResultFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class SearchCollapsingBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinator;

    public final RecyclerView recyclerView;

    public final AdvancedSwipeRefreshLayout swipeRefresh;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final View headerDivider;

    public final TextView title;

    public final AppBarLayout appBar;

    public final View spacer;

    /**
     * Filter click callback, stored by the subclass's setListener and read when one of the filter
     * views is clicked.
     */
    protected SearchQnaResultFragment.FilterClickListener mListener;

    /**
     * Current filter state, returned by getSearchItem; it stays null until setSearchItem stores
     * one.
     */
    protected SearchQnaResultFragment.SearchFilterState mSearchItem;

    protected SearchCollapsingBinding(DataBindingComponent _bindingComponent, View _root,
                                      int _localFieldCount, CoordinatorLayout coordinator, RecyclerView recyclerView,
                                      AdvancedSwipeRefreshLayout swipeRefresh, CollapsingToolbarLayout collapsingToolbar,
                                      View headerDivider, TextView title, AppBarLayout appBar, View spacer) {
        // _localFieldCount tells the base class how many observable slots the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.collapsingToolbar = collapsingToolbar;
        this.headerDivider = headerDivider;
        this.title = title;
        this.appBar = appBar;
        this.spacer = spacer;
    }
    /**
     * Implementations store the listener in mListener and schedule a rebind.
     */
    public abstract void setListener(SearchQnaResultFragment.FilterClickListener listener);

    public abstract void setSearchItem(SearchQnaResultFragment.SearchFilterState searchItem);

    public SearchQnaResultFragment.SearchFilterState getSearchItem() {
        return mSearchItem;
    }
}
