/*
 * Holds the view handles of a list screen and one bindable callback object. The views are an add
 * button, pull-to-refresh container, recycler list, empty-state icon and text, an app bar with
 * collapsing toolbar, and a divider. A concrete subclass resolves the views and passes them to the
 * constructor once. Its setViewModel stores into the protected model field, which it then reads
 * when the add button is clicked.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.feature.lfg.LfgViewCallback;
import com.peldatia.android.moot.feature.toolbar.LfgTextAutoSizeToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 구인구직 게시글 목록
 */
public abstract class LfgBaseBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;

    public final ImageView emptyIcon;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final AppBarLayout appBar;

    public final LfgTextAutoSizeToolbar toolbar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final View divider;

    /**
     * Filled only through a subclass's setViewModel; it may be null, and the subclass shown then
     * ignores clicks.
     */
    protected LfgViewCallback model;

    public abstract void setViewModel(LfgViewCallback model);

    /**
     * The parameter order differs from the field order, so a subclass must pass each view in its
     * parameter position; localFieldCount goes straight to ViewDataBinding.
     */
    protected LfgBaseBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount,
                             final FloatingActionButton addButton,
                             final CollapsingToolbarLayout collapsingToolbar, final View divider,
                             final ImageView emptyIcon, final SwipeRefreshLayout swipeRefresh,
                             final RecyclerView recyclerView,
                             final TextView emptyText, final AppBarLayout appBar,
                             final LfgTextAutoSizeToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.collapsingToolbar = collapsingToolbar;
        this.divider = divider;
        this.emptyIcon = emptyIcon;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

}
