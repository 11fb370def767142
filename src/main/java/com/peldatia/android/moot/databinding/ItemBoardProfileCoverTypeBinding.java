/*
 * Abstract binding for a profile cover row that holds no view handles or variables and only passes
 * its arguments to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardProfileCoverTypeBinding extends ViewDataBinding {

    protected ItemBoardProfileCoverTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
