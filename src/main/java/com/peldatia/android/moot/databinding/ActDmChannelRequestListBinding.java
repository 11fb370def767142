/*
 * Declares the view fields for the DM channel request list layout: a title text, a recycler view,
 * a progress bar, a swipe-refresh layout and a toolbar, with no bound variables.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActDmChannelRequestListBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final MootProgressBar progressBar;
    public final AdvancedSwipeRefreshLayout refreshLayout;
    public final TextToolbar toolbar;
    public final CustomStyleTextView title;

    /**
     * The parameter order is title, list, progress bar, refresh layout, toolbar, which differs
     * from the field order. A subclass must pass its mapped views in this order or the casts land
     * in the wrong fields.
     */
    protected ActDmChannelRequestListBinding(DataBindingComponent dataBindingComponent, View view, int i, CustomStyleTextView customStyleTextView, RecyclerView recyclerView, MootProgressBar mootProgressBar, AdvancedSwipeRefreshLayout advancedSwipeRefreshLayout, TextToolbar textToolbar) {
        super(dataBindingComponent, view, i);
        this.title = customStyleTextView;
        this.list = recyclerView;
        this.progressBar = mootProgressBar;
        this.refreshLayout = advancedSwipeRefreshLayout;
        this.toolbar = textToolbar;
    }
}
