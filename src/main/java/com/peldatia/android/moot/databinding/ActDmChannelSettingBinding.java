/*
 * Declares the view-holding base for the DM channel settings screen. The list, collapsing toolbar,
 * app bar and toolbar are final fields, each set once in the constructor from views a subclass has
 * already mapped out of the inflated layout. A view model and a click listener are kept as
 * protected fields, which a subclass stores through the two abstract setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActDmChannelSettingBinding
        extends ViewDataBinding
{
    // views
    public final RecyclerView list;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AppBarLayout appBar;
    public final TextToolbar toolbar;
    // variables
    protected DmSettingViewModel viewModel;

    protected DmSettingViewModel.ChannelSettingClickListener listener;

    // methods
    protected ActDmChannelSettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView list
            , CollapsingToolbarLayout collapsingToolbar
            , AppBarLayout appBar
            , TextToolbar toolbar
    )
    {
        // ViewDataBinding sizes its table of observed objects from the local field count; the
        // subclass passes 1.
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DmSettingViewModel ViewModel);
    public abstract void setListener(DmSettingViewModel.ChannelSettingClickListener Listener);
}
