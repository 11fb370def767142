/*
 * Checkbox row for a trade write section, built on the generic multiline horizontal data-binding
 * holder with TradeWriteSectionBinding, CheckboxPropertyItem and Presenter. It adds only its
 * layout resource and passes every constructor straight to the base class.
 */
package com.peldatia.android.moot.customview.board.create;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingViewHolder;
import com.peldatia.android.moot.binding.TradeWriteSectionBinding;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.util.binding.Presenter;

public class TradingGroupOptionCheckboxView extends MultilineHorizontalDataBindingViewHolder<TradeWriteSectionBinding, TradeWriteActivity.CheckboxPropertyItem, Presenter> {

    public TradingGroupOptionCheckboxView(Context context) {
        super(context);
    }

    public TradingGroupOptionCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradingGroupOptionCheckboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_trading_create_option_checkbox;
    }
}
