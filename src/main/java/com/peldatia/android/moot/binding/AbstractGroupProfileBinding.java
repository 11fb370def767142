/*
 * Base type for a group profile binding: it keeps a channel, a card item and a click handler as
 * protected state for subclasses, and exposes the group profile view given to its constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;

public abstract class AbstractGroupProfileBinding extends ViewDataBinding {
    /**
     * Unlike the board item bases, this one also carries a channel next to the item.
     */
    protected Channel mChannel;
    protected EmptyCardBinder mItem;
    protected BinderEventListener mClickHandler;

    protected AbstractGroupProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , GroupProfileView ProfileView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ProfileView = ProfileView;
    }

    public final GroupProfileView ProfileView;
}
