/*
 * Base binding that keeps five views of a list screen in public final fields, for callers to use
 * directly. A subclass supplies them from its mapped view array, and the constructor passes the
 * observable field count straight to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Shared views for a board list screen: list, frame, root, pull-to-refresh container and toolbar,
 * all set once in the constructor.
 */
public abstract class ActCoinAchievementsBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView mList;
    public final android.widget.FrameLayout mFrame;
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    public final com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout mRefresh;
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar mToolbar;

    /**
     * Arguments are matched by position. Because all five types differ, passing them in the wrong
     * order fails to compile rather than storing the wrong view.
     */
    protected ActCoinAchievementsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView List
        , android.widget.FrameLayout Frame
        , androidx.constraintlayout.widget.ConstraintLayout Root
        , com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout Refresh
        , com.peldatia.android.moot.feature.toolbar.TextToolbar Toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mList = List;
            this.mFrame = Frame;
            this.mRoot = Root;
            this.mRefresh = Refresh;
            this.mToolbar = Toolbar;
    }
}
