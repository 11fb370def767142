/*
 * Base binding for a single banner row, holding the banner item and the press listener that the
 * implementation subclass binds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BannerBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemPressListener;

public abstract class ItemBoardSingleBannerBinding extends ViewDataBinding {
    /**
     * In the shown code, only the subclass's setItem and setPresenter assign these fields.
     */
    protected BannerBinder mItem;
    protected ItemPressListener mPresenter;

    protected ItemBoardSingleBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
