package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BannerBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemPressListener;

/**
 * Common base for image item bindings; subclasses fill in the item and presenter and react to
 * them.
 */
public abstract class AbstractItemBinding extends ViewDataBinding {
    protected BannerBinder mItem;
    protected ItemPressListener mPresenter;

    /**
     * localFieldCount is the number of observable fields the subclass tracks.
     */
    protected AbstractItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
