/*
 * Abstract binding holder for a row with a title and an icon: it exposes both views and keeps the
 * bound item and listener in protected fields that the subclass fills through its setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BioItemBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;

public abstract class ItemBoardProfileBioItemWeblinkBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    /**
     * Set by setBioStatsData and read both when binding and when a click is dispatched.
     */
    protected BioItemBinder bioStatsData;
    /**
     * The click target; null makes row clicks do nothing.
     */
    protected ProfileBioListener binder;


    /**
     * localFieldCount is the number of observable variables that the subclass registers.
     * ItemBoardProfileBioItemWeblinkBindingImpl passes 0.
     */
    protected ItemBoardProfileBioItemWeblinkBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleView
            , android.widget.ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }

}
