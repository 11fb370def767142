/*
 * Declares the abstract binding for a loading row layout. It carries no views or variables beyond
 * what ViewDataBinding provides.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardLoadingTypeBinding extends ViewDataBinding {

    protected ItemBoardLoadingTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
