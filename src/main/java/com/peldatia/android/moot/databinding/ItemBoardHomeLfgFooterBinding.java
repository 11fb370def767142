/*
 * Abstract base for the footer row binding: it holds the LoungeHeaderBinder item and the
 * BinderTouchListener that the Impl subclass reads when it sets the label and when a click comes
 * in.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BinderTouchListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHeaderBinder;

public abstract class ItemBoardHomeLfgFooterBinding extends ViewDataBinding {

    protected ItemBoardHomeLfgFooterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    protected LoungeHeaderBinder item;
    protected BinderTouchListener listener;
}
