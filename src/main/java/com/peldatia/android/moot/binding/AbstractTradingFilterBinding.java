/*
 * Abstract base for a filter-section binding: the subclass constructor passes in the multiline
 * container and title views, which stay fixed. The filter item and click listener sit in protected
 * fields that the subclass fills and reads.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;

public abstract class AbstractTradingFilterBinding extends ViewDataBinding {

    public final MultilineHorizontalView multilineView;

    public final CustomStyleTextView titleView;


    protected TradingFilterActivity.FilterItem filterItem;

    protected TradingFilterActivity.FilterClickListener filterListener;

    protected AbstractTradingFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MultilineHorizontalView multilineView, CustomStyleTextView titleView) {
        super(bindingComponent, root, localFieldCount);

        this.multilineView = multilineView;
        this.titleView = titleView;
    }

    /**
     * TradingFilterCheckBinding implements this by registering the item for change callbacks,
     * storing it and requesting a rebind.
     */
    public abstract void setFilterItem(TradingFilterActivity.FilterItem item);
}
