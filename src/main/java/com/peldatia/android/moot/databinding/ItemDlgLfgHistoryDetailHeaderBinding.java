/*
 * Declares the data binding for the LFG history detail header row: it exposes one styled text view
 * and a bindable history value that the generated subclass fills in.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.LfgDetailHistory;
import com.peldatia.android.moot.customview.CustomStyleTextView;

abstract public class ItemDlgLfgHistoryDetailHeaderBinding extends ViewDataBinding {
    @NonNull
    public final CustomStyleTextView orderText;

    @Bindable
    protected LfgDetailHistory history;

    protected ItemDlgLfgHistoryDetailHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomStyleTextView orderText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderText = orderText;
    }

}
