/*
 * Abstract binding base that exposes the layout's MultilineHorizontalView as a public final field.
 * A subclass constructor hands it in, together with the data-binding arguments that are passed
 * straight to ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.MultilineHorizontalView;

public abstract class MultilineTagBinding extends ViewDataBinding {

    public final MultilineHorizontalView tagList;
    protected MultilineTagBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final MultilineHorizontalView tagList) {
        super(bindingComponent, root, localFieldCount);
        this.tagList = tagList;
    }

}
