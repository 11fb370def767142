/*
 * Base type for a two-text board card binding: it stores the card item and click handler that a
 * subclass sets, and keeps the title and subtitle views handed over at construction as final
 * public fields.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;

public abstract class AbstractBoardTwoTextBinding extends ViewDataBinding {
    protected EmptyCardBinder mItem;
    protected BinderEventListener mClickHandler;

    /**
     * Views are stored in the order given; the subclass chooses which mapped slot feeds each one.
     */
    protected AbstractBoardTwoTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomStyleTextView TitleText
        , CustomStyleTextView SubtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.TitleText = TitleText;
        this.SubtitleText = SubtitleText;
    }

    public final CustomStyleTextView TitleText;
    public final CustomStyleTextView SubtitleText;
}
