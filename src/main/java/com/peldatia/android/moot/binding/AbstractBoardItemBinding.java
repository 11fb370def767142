/*
 * Base type for a board item's view binding: it holds the bound card item and the click handler
 * for a subclass to set and read, and exposes the content area and title views that the subclass
 * constructor passes in.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;

public abstract class AbstractBoardItemBinding extends ViewDataBinding {
    /**
     * Set only by subclass setters, so it stays null until one runs.
     */
    protected EmptyCardBinder mItem;
    protected BinderEventListener mClickHandler;

    protected AbstractBoardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout ContentArea
        , CustomStyleTextView TitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ContentArea = ContentArea;
        this.TitleText = TitleText;
    }

    public final LinearLayout ContentArea;
    public final CustomStyleTextView TitleText;
}
