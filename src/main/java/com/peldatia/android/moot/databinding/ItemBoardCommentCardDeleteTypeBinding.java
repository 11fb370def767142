/*
 * Base binding for a deleted-comment card: holds the title text view and three plain views as
 * public fields, plus the view model that the subclass sets and reads when binding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CommentBinder;

public abstract class ItemBoardCommentCardDeleteTypeBinding extends ViewDataBinding {
    protected CommentBinder viewModel;

    public final View bottomLine;
    public final View divider;
    public final View upperLine;

    public final TextView title;

    /**
     * Argument order (bottom line, title, divider, upper line) differs from the field order, and
     * the subclass passes its bindings array slots in exactly this sequence.
     */
    protected ItemBoardCommentCardDeleteTypeBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
            View bottom_line,
            TextView title,
            View divider,
            View upper_line) {
        super(bindingComponent, view, localFieldCount);
        this.bottomLine = bottom_line;
        this.title = title;
        this.divider = divider;
        this.upperLine = upper_line;

    }
}
