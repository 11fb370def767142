/*
 * Abstract binding base that exposes one LinearLayout, handed in by the subclass constructor from
 * its mapped views, and leaves the rest to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewProfileEditGameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    protected ViewProfileEditGameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
