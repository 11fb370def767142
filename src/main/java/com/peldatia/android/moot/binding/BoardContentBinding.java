/*
 * Holds the board content layout's typed view references: a content frame, a progress bar, a
 * swipe-refresh container and a tab list. A subclass supplies each view once, through the
 * constructor, and the final fields keep those references for the life of the binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView;

public abstract class BoardContentBinding extends ViewDataBinding {
    public final FrameLayout boardContentArea;
    public final MootProgressBar progressBar;
    public final AdvancedSwipeRefreshLayout swipeRefreshLayout;
    public final NewsAwareRecyclerView tabRecyclerView;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks. The
     * four views are stored exactly as passed, with no null check, so callers must hand over views
     * already found in the inflated layout.
     */
    protected BoardContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout boardContentArea, MootProgressBar progressBar, AdvancedSwipeRefreshLayout swipeRefreshLayout, NewsAwareRecyclerView tabRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardContentArea = boardContentArea;
        this.progressBar = progressBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabRecyclerView = tabRecyclerView;
    }
}
