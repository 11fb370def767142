/*
 * Abstract data-binding base for a board title row: it holds the title text view handed in by the
 * generated subclass and the QnaBinder and QnaTitleBinder variables that the subclass's setters
 * assign and its binding pass reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.QnaBinder;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;

public abstract class ItemBoardNormalTitleBinding extends ViewDataBinding {
    public final CustomStyleTextView textView;
    protected QnaBinder viewModel;
    protected QnaTitleBinder item;

    protected ItemBoardNormalTitleBinding(DataBindingComponent _bindingComponent,
                                    View root,
                                    int localeFieldCount,
                                    CustomStyleTextView textView
                                    ) {
        super(_bindingComponent, root, localeFieldCount);
        this.textView = textView;
    }

    /**
     * Returns the item last passed to the subclass's setter, or null before one is set.
     */
    public QnaTitleBinder getItem() {
        return item;
    }
}
