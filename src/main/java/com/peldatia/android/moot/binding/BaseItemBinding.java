/*
 * Abstract data-binding base for a popular-post list row, holding a PopularSection title item, a
 * PopularPostBinder item and an ItemSwapListener handler. Subclasses supply the three setters;
 * TitleItemBinding's versions store into these fields and mark them dirty.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.feature.board.binders.common.ItemSwapListener;
import com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder;

public abstract class BaseItemBinding extends androidx.databinding.ViewDataBinding {

    protected PopularPostBinder.PopularSection titleItem;
    protected PopularPostBinder item;
    protected ItemSwapListener itemHandler;

    protected BaseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitleItem(PopularPostBinder.PopularSection titleItem);

    public abstract void setItem(PopularPostBinder item);

    public abstract void setItemHandler(ItemSwapListener itemHandler);
}
