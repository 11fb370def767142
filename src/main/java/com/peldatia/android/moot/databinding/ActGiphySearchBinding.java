/*
 * Gives callers typed references to four views of the GIF search layout. A subclass constructor
 * supplies them, and this class stores each one once, looking nothing up itself.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Giphy search screen: the toolbar, the keyword field and the pull-to-refresh list of GIFs. It has
 * no variables; the activity drives every view.
 */
public abstract class ActGiphySearchBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView gifRecycler;

    @NonNull
    public final AdvancedSwipeRefreshLayout refreshLayout;

    @NonNull
    public final CustomStyleEditText searchEditText;

    @NonNull
    public final TextToolbar toolbar;

    /**
     * The four views come positionally: recycler, refresh layout, edit text, toolbar. The subclass
     * casts each from a fixed bindings slot, so a slot that holds a different view type throws a
     * ClassCastException at construction.
     */
    protected ActGiphySearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView gifRecycler
            , AdvancedSwipeRefreshLayout refreshLayout
            , CustomStyleEditText searchEditText
            , TextToolbar toolbar) {
        // localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because nothing
        // here is observed.
        super(bindingComponent, root, localFieldCount);
        this.gifRecycler = gifRecycler;
        this.refreshLayout = refreshLayout;
        this.searchEditText = searchEditText;
        this.toolbar = toolbar;
    }
}
