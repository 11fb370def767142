/*
 * Declares the typed base for the pinned-lounge section of the side menu. It exposes the title,
 * list and divider views and holds the SideBarPinnedLoungeBinder that the Impl reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;

public abstract class ItemLeftSlideGamesBinding extends ViewDataBinding {
    protected SideBarPinnedLoungeBinder viewModel;
    public final TextView titleText;
    /**
     * The Impl never binds this list; it is exposed for direct use.
     */
    public final RecyclerView list;
    public final View divider;

    protected ItemLeftSlideGamesBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            TextView titleText, RecyclerView list, View divider) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = titleText;
        this.list = list;
        this.divider = divider;
    }
}
