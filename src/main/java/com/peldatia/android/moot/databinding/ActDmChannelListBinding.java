/*
 * Declares the typed view fields and variable accessors for the DM channel list header layout: a
 * floating action button, two styled text views, an empty-state text, a recycler view and a
 * progress bar. Subclasses fill the view fields through the constructor and implement the two
 * setters. Those setters store into the protected viewModel and presenter fields, which the
 * getters read back.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.ChannelViewModel;
import com.peldatia.android.moot.feature.dm.DMChannelListFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActDmChannelListBinding extends ViewDataBinding {
    /**
     * Set by the subclass setter and read back by getViewModel; null until a model is bound.
     */
    protected ChannelViewModel viewModel;
    protected DMChannelListFragment.ChannelHeaderListener presenter;

    public final FloatingActionButton fab;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final CustomStyleTextView nameText;
    public final CustomStyleTextView statusText;
    public final MootProgressBar progressBar;

    /**
     * The view references come from the subclass's mapped bindings array. localFieldCount is how
     * many observables the subclass can register.
     */
    protected ActDmChannelListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FloatingActionButton fab, TextView emptyText, RecyclerView recyclerView, CustomStyleTextView nameText, CustomStyleTextView statusText, MootProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.nameText = nameText;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(ChannelViewModel viewModel);

    public ChannelViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setPresenter(DMChannelListFragment.ChannelHeaderListener presenter);

    public DMChannelListFragment.ChannelHeaderListener getPresenter() {
        return presenter;
    }
}
