/*
 * Abstract binding base for a notice card row, holding the NoticeCardBinder and BinderMenuListener
 * variables and exposing as root the view the subclass passes in, which differs from the layout
 * root given to the superclass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardNoticeCardBinding extends ViewDataBinding {
    protected com.peldatia.android.moot.feature.board.binders.common.NoticeCardBinder binder;
    public final View root;
    protected com.peldatia.android.moot.feature.board.binders.common.BinderMenuListener viewModel;

    protected ItemBoardNoticeCardBinding(DataBindingComponent _bindingComponent, android.view.View root, int localFieldCount, View root1) {
        super(_bindingComponent, root, localFieldCount);
        this.root = root1;
    }
}
