/*
 * Abstract binding base that exposes a MultilineHorizontalView as the public final field tagList.
 * It is assigned once through this constructor by subclasses such as TagAreaBinding, which passes
 * in the view it found by id.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TagListBindingBase extends ViewDataBinding {

    public final com.peldatia.android.moot.customview.MultilineHorizontalView tagList;

    protected TagListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.MultilineHorizontalView tagList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tagList = tagList;
    }
}
