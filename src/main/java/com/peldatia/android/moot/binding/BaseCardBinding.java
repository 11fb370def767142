/*
 * Abstract data-binding base for a card layout. It keeps the card's LinearLayout and title text
 * view, both supplied by a subclass. It also holds the QnaRecommendBinder item and
 * LongItemListener handler that a subclass sets and reads.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;

public abstract class BaseCardBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout cardLayout;

    public final CustomStyleTextView titleView;
    protected QnaRecommendBinder item;
    protected LongItemListener itemHandler;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * may register.
     */
    protected BaseCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout cardLayout, CustomStyleTextView titleTextView) {
        super(bindingComponent, root, localFieldCount);

        this.cardLayout = cardLayout;
        this.titleView = titleTextView;
    }
}
