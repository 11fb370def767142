/*
 * Base type for the game-category divider row binding. It adds nothing beyond handing construction
 * to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemGameCategoryDividerBinding extends ViewDataBinding {

    // constructor
    protected ItemGameCategoryDividerBinding(DataBindingComponent bindingComponent
            , View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
}
