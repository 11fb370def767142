/*
 * Holds the MultilineHorizontalView and a hash-tag item for ItemBoardProfileBioHashBindingImpl.
 * That subclass only stores the item and binds nothing to the view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioHashTagBinder;

/**
 * Base for a row that holds a MultilineHorizontalView next to a ProfileBioHashTagBinder item.
 */
public abstract class ItemBoardProfileBioHashBinding extends ViewDataBinding {
    public final MultilineHorizontalView multilineView;
    /**
     * setItem assigns this field without setting dirty flags or requesting a rebind, so code that
     * fills multilineView has to read it directly.
     */
    protected ProfileBioHashTagBinder mItem;

    protected ItemBoardProfileBioHashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MultilineHorizontalView multilineView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.multilineView = multilineView;
    }
}
