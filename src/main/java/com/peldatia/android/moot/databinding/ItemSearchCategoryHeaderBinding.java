/*
 * Abstract binding for a search category header that holds a TextCardBinder item as its one
 * variable and exposes no views; the constructor only passes its arguments to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchCategoryHeaderBinding extends ViewDataBinding {
    
    // declare view and variable
    protected com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item;
    
    protected ItemSearchCategoryHeaderBinding(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root, int localFieldCount
    ) {
        super(parentComponent, root, localFieldCount
        );
    }
}
