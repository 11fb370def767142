/*
 * Holds the four view references of a home list layout and the tab state, and leaves it to a
 * subclass to decide how that state reaches the views. In the shown subclass only the container's
 * visibility follows the state, while swipeRefresh, recyclerView and progressBar are simply
 * exposed for callers.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

/**
 * Base binding for home list layouts; the subclass decides how tabItem is observed.
 */
public abstract class FragHomeBoardBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final MootProgressBar progressBar;
    /**
     * Only the subclass sets this, through setTabItem.
     */
    protected HomeTabLayout.HomeTabState tabItem;

    /**
     * localFieldCount tells the base how many observable slots to track, and the shown subclass
     * passes 1 for the tab state. The views arrive already resolved from the bindings array, so
     * each final field is set once here.
     */
    protected FragHomeBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                , SwipeRefreshLayout swipeRefresh
                , RecyclerView recyclerView
                , FrameLayout container
                , MootProgressBar progressBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.container = container;
        this.progressBar = progressBar;
    }

    public abstract void setTabItem(HomeTabLayout.HomeTabState TabItem);
}
