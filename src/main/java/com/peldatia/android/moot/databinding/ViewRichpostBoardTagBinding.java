/*
 * Declares the board-tag binding: its public root FrameLayout, plus the item and click-listener
 * variables that the implementing class sets through setters and reads when binding views and
 * handling clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

public abstract class ViewRichpostBoardTagBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.FrameLayout root;
    // variables
    protected com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel item;
    protected com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener;

    protected ViewRichpostBoardTagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.FrameLayout root
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
    }
}
