/*
 * Base binding for a cover item: it exposes one container view and keeps the CoverBinder that the
 * subclass sets and reads to drive that view's visibility.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardCoverTypeBinding extends ViewDataBinding {

    public final View container;
    protected com.peldatia.android.moot.feature.board.binders.common.CoverBinder binderItem;

    protected ItemBoardCoverTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
