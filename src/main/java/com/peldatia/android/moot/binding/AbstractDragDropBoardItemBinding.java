/*
 * An abstract base for a drag-and-drop board list item binding. It keeps the tag list and divider
 * views that a subclass locates, and declares the item, the board-select listener and the
 * tag-click listener for the subclass to bind. Only setClickListener is left for subclasses to
 * implement here.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

public abstract class AbstractDragDropBoardItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView tagList;
    public final android.view.View divider;
    // variables
    protected com.peldatia.android.moot.entity.board.create.DragDropBoardListItem.BoardSelectListener listener;
    protected com.peldatia.android.moot.entity.board.create.DragDropBoardListItem item;
    protected com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener;

    protected AbstractDragDropBoardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView tagList
        , android.view.View divider
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.tagList = tagList;
        this.divider = divider;
    }
    public abstract void setClickListener(com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener);
}
