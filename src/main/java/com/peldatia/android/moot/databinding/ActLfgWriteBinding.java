/*
 * Holds the progress bar, item add view, drag-and-drop list and toolbar of a write screen layout
 * as public fields, with no bound variables.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.LfgItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActLfgWriteBinding extends ViewDataBinding {
    @NonNull
    public final MootProgressBar progressBar;
    @NonNull
    public final LfgItemAddView itemAddView;
    @NonNull
    public final RecyclerView dragDropList;
    @NonNull
    public final TextToolbar toolbar;

    /**
     * Stores each view under its matching field, and passes localFieldCount on to ViewDataBinding
     * for the observable objects a subclass may register.
     */
    protected ActLfgWriteBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, MootProgressBar progressBar, LfgItemAddView itemAddView, RecyclerView dragDropList, TextToolbar toolbar) {
        super(bindingComponent, root_, localFieldCount);
        this.progressBar = progressBar;
        this.itemAddView = itemAddView;
        this.dragDropList = dragDropList;
        this.toolbar = toolbar;
    }
}
