/*
 * Abstract binding base holding a single container LinearLayout taken from the subclass
 * constructor's mapped views; the observed field count is passed straight through to
 * ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewProfileEditStreamingBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected ViewProfileEditStreamingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
