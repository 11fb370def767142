/*
 * Base data-binding class for a board tab layout. It keeps the board, flair-tag binder and click
 * handler variables in protected fields, so a concrete subclass can read them both when binding
 * and when a click arrives. The three setters are left abstract.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.feature.board.binders.normal.BoardClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.FlairTagsBinder;

public abstract class BoardTabBaseBinding extends ViewDataBinding {

    protected Board board;
    protected FlairTagsBinder normalBinder;
    protected BoardClickListener normalHandler;
    protected BoardTabBaseBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setBoard(final Board p0);

    public abstract void setBinder(final FlairTagsBinder p0);

    public abstract void setHandler(final BoardClickListener p0);

}
