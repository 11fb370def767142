/*
 * Abstract base for a filter-row binding whose icon, label, title and badge views are fixed at
 * construction. The two abstract setters fill the protected item and listener fields, which
 * TradingFilterItemBinding reads both when it rebinds views and when it dispatches taps from the
 * label and badge.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;

public abstract class AbstractTradingFilterItemBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView label;


    public final CustomStyleTextView title;


    public final ImageView badge;

    protected TradingFilterActivity.FilterItem filterItem;

    protected TradingFilterActivity.FilterClickListener filterListener;

    protected AbstractTradingFilterItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView icon, TextView label, CustomStyleTextView title, ImageView badge) {
        super(bindingComponent, root, localFieldCount);

        this.icon = icon;
        this.label = label;
        this.title = title;
        this.badge = badge;


    }
    /**
     * In TradingFilterItemBinding the listener is read only at tap time, so replacing it changes
     * no view.
     */
    public abstract void setListener(TradingFilterActivity.FilterClickListener listener);
    public abstract void setFilterItem(TradingFilterActivity.FilterItem filterItem);
}
