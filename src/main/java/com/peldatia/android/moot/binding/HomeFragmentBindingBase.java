/*
 * Declares the home fragment views that callers reach directly, such as the app bar, toolbar, list
 * and refresh views, along with the current HomeTabState. A subclass locates each view and passes
 * it to the constructor, with its count of observed fields. The constructor hands the root and
 * that count to ViewDataBinding and stores the views in final fields.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.feature.toolbar.TextAutoSizeToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class HomeFragmentBindingBase extends ViewDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View divider;
    public final android.widget.ImageView dividerShadow;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final MootProgressBar progressBar;
    public final AppBarLayout appBarLayout;
    public final TextAutoSizeToolbar toolbar;
    /**
     * Protected and non-final so the subclass can replace it in setHomeTab. It is null until a tab
     * is set.
     */
    protected HomeTabLayout.HomeTabState homeTabItem;


    protected HomeFragmentBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CollapsingToolbarLayout collapsingToolbar
            , View divider
            , android.widget.ImageView dividerShadow
            , SwipeRefreshLayout swipeRefresh
            , RecyclerView recyclerView
            , MootProgressBar progressBar
            , AppBarLayout appBarLayout
            , TextAutoSizeToolbar toolbar
    ) {
        // localFieldCount sets how many observable fields ViewDataBinding tracks;
        // HomeFragmentBinding passes 1.
        super(bindingComponent, root, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.divider = divider;
        this.dividerShadow = dividerShadow;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }
}
