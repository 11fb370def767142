/*
 * Abstract binding that exposes eight views of a collapsing app-bar list screen as public final
 * fields and holds two nullable Long variables. A subclass passes the views in by position through
 * the constructor. The two abstract setters leave it to the subclass to store each value and
 * schedule the rebind that reads it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the board list screen views. Subclasses own the bindings for the start and end
 * times.
 */
public abstract class ActCoinPaymentHistoryBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView coverImage;
    public final android.widget.TextView titleView;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.TextView subtitleView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout swipeRefresh;
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;
    // variables
    protected Long startTime;
    /**
     * startTime above and endTime here are boxed, so both can hold null, and code that unboxes
     * them has to allow for that.
     */
    protected Long endTime;

    /**
     * titleView and subtitleView are both TextView, so swapping them in a subclass's call would
     * still compile and show the wrong view.
     */
    protected ActCoinPaymentHistoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                               android.widget.ImageView coverImage,
            android.widget.TextView titleView, com.google.android.material.appbar.AppBarLayout appBar,
            com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
            android.widget.TextView subtitleView,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout swipeRefresh,
            com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }
    /**
     * Abstract, so each subclass decides how a new value is stored and which rebind it triggers.
     */
    public abstract void setStartTime(Long StartTime);
    public abstract void setEndTime(Long EndTime);

}
