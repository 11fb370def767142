/*
 * Abstract binding for a row with one styled text label, which the concrete subclass passes in
 * from the inflated layout and which stays reachable as a public final field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemGameLabelBinding extends ViewDataBinding {
    public final CustomStyleTextView label;

    protected ItemGameLabelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomStyleTextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
