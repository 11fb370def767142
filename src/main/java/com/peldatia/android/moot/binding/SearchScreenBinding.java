/*
 * Gives a search screen typed access to its ten views: a toolbar, a search input with search,
 * clear and close icons, a RecyclerView inside a swipe-refresh layout, and an empty-state layout
 * with its text. It declares no bound variables or setters, so callers reach the views only
 * through these final fields.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class SearchScreenBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AdvancedSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final CustomStyleEditText searchInput;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextToolbar toolbar;


    /**
     * Only stores views a subclass has already found. emptyLayout and contentLayout share the type
     * ConstraintLayout, and searchIcon, clearIcon and closeIcon share the type ImageView. These
     * arguments must therefore keep this order, or the wrong views are exposed with no compile
     * error.
     */
    protected SearchScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AdvancedSwipeRefreshLayout swipeRefreshLayout
        , ConstraintLayout emptyLayout
        , ImageView searchIcon
        , CustomStyleEditText searchInput
        , TextView emptyText
        , RecyclerView recyclerView
        , ConstraintLayout contentLayout
        , ImageView clearIcon
        , ImageView closeIcon
        , TextToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.emptyLayout = emptyLayout;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.clearIcon = clearIcon;
        this.closeIcon = closeIcon;
        this.toolbar = toolbar;
    }

}
