/*
 * Abstract binding base for a pull-to-refresh list layout. It stores final references to six
 * views: the refresh wrapper, the list, a frame container, a progress bar, a title text and a
 * toolbar row. A subclass finds these views in its layout and passes them to the constructor. It
 * also holds a protected tab state that a subclass sets and reads when binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public abstract class HomeRefreshListBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final FrameLayout container;
    public final MootProgressBar progressBar;
    public final CustomStyleTextView titleTv;
    public final LinearLayout toolbarLl;
    protected HomeTabLayout.HomeTabState tabItem;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observer slots;
     * HomeTitleBinding passes 1.
     */
    protected HomeRefreshListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                , SwipeRefreshLayout swipeRefresh
                , RecyclerView recyclerView
                , FrameLayout container
                , MootProgressBar progressBar
                , CustomStyleTextView titleTv
                , LinearLayout toolbarLl
        ) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.container = container;
        this.progressBar = progressBar;
        this.titleTv = titleTv;
        this.toolbarLl = toolbarLl;
    }
}
