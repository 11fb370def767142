/*
 * Abstract data-binding base that holds four views of a swipe-to-refresh list screen with a
 * toolbar. Each view sits in a public final field set once by the constructor, and a concrete
 * subclass finds the views and passes them in.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class SwipeToolbarBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final AdvancedSwipeRefreshLayout swipeRefreshLayout;

    protected SwipeToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , AdvancedSwipeRefreshLayout swipeRefreshLayout
        , TextToolbar toolbar
        , ImageView toolbarShadow
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.toolbarShadow = toolbarShadow;
    }

    /**
     * SwipeRecyclerBinding sizes this view, setting its height and top padding in executeBindings.
     */
    public final TextToolbar toolbar;
    public final ImageView toolbarShadow;

}
