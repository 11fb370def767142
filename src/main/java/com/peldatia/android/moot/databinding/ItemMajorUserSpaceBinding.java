/*
 * Abstract binding for a spacer row that has no views or variables to expose; it only forwards its
 * constructor arguments to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMajorUserSpaceBinding extends ViewDataBinding {
    protected ItemMajorUserSpaceBinding(DataBindingComponent bindingComponent,
            View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
