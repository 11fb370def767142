/*
 * Base for the data binding of a drag-and-drop question row. It holds a recommended hash tag
 * model, the click handler for it, and the frame layout container that it exposes publicly.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;

public abstract class DragDropQuestionBaseBinding extends ViewDataBinding {

    protected DragDropQuestionViewHolder.RecommendedHashTagViewModel recommendedHashTag;
    protected DragDropQuestionViewHolder.RecommendedHashTagClickListener holderAction;
    public final FrameLayout container;

    protected DragDropQuestionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
