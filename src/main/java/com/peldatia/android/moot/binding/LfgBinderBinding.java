/*
 * Base binding for a tab row rooted in a LinearLayout. It holds the PositionClickListener and
 * LfgTabBinder that subclass setters store and that click handling reads.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.lfg.LfgTabBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.PositionClickListener;

public abstract class LfgBinderBinding extends ViewDataBinding {
    public final LinearLayout root;

    protected PositionClickListener mListener;

    protected LfgTabBinder mItem;

    /**
     * root is the layout root given to ViewDataBinding; root1 is the LinearLayout kept in the
     * public field.
     */
    protected LfgBinderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
    }
}
