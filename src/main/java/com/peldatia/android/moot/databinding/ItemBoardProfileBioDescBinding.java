/*
 * Holds the TextView and the ProfileBioBinder that ItemBoardProfileBioDescBindingImpl binds: the
 * text and a start drawable sized from the item's count.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.ProfileBioBinder;

/**
 * Base for a single-text row whose text and start drawable come from a ProfileBioBinder.
 */
public abstract class ItemBoardProfileBioDescBinding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * Not observed, because the subclass passes localFieldCount 0. Changes inside the item show
     * only after setItem is called again.
     */
    protected ProfileBioBinder mItem;

    protected ItemBoardProfileBioDescBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
