/*
 * Declares the base for the DM report screen. It holds the list and toolbar as non-null final
 * fields, which the subclass passes in once through the constructor, and it has no bound
 * variables.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActDmReportBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextToolbar toolbar;


    protected ActDmReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
            , TextToolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }
}
