/*
 * Abstract data-binding base that keeps the ProgressBar view handed in by a subclass constructor
 * as a public final field and passes the other arguments on to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBaseBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    protected ProgressBarBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }
}
