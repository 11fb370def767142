/*
 * Abstract base for a binding that pairs a title view and a LinearLayout container, both given by
 * the subclass constructor, with a LoungeItem and an OnTagClickListener kept in protected fields.
 * The two abstract setters are the way a subclass receives those values.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity.OnTagClickListener;
import com.peldatia.android.moot.feature.lounge.LoungeItem;

public abstract class AbstractTradingFilterTagBinding extends ViewDataBinding {

    public final CustomStyleTextView title;
    public final LinearLayout container;

    protected LoungeItem item;

    protected OnTagClickListener listener;

    protected AbstractTradingFilterTagBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView title, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
    }



    public abstract void setListener(OnTagClickListener filterListener);

    public abstract void setFilterItem(LoungeItem item);
}
