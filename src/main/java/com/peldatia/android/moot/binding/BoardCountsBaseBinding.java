/*
 * Abstract data-binding base for a layout with two styled text views. It keeps the two views
 * handed in by the subclass constructor, plus two bound variables: a click handler and a
 * coin-stats item. The subclass writes those variables in its setters and reads them back when it
 * binds the views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BioCoinsBinder;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler;

public abstract class BoardCountsBaseBinding extends ViewDataBinding {
    public final CustomStyleTextView firstView;
    public final CustomStyleTextView secondView;
    protected BioCoinsBinder mStatsItem;
    protected BoardItemClickHandler mCountsItem;

    protected BoardCountsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomStyleTextView firstView
        , CustomStyleTextView secondView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
    }
}
