/*
 * Holds the view references that the generated subclass passes in by position, plus the picker
 * item field that its setter fills and its rebind pass reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.picker.BasePicker;

/**
 * Base binding for a scroll picker. selectedPicker holds the bound item.
 */
public abstract  class ViewPickerStringBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final com.peldatia.android.moot.customview.CustomStyleTextView valueText;
    public final android.widget.LinearLayout linearArea;
    public final android.view.View dividerView;
    public final android.widget.ScrollView scrollArea;
    /**
     * Protected and not final so the subclass setter can replace it; when it is null, the subclass
     * clears the icon, listener and title.
     */
    protected BasePicker.PickerItem selectedPicker;

    /**
     * The subclass passes valueText from slot 1 and the rest from slots 3 to 6, so this parameter
     * order must match its casts.
     */
    protected ViewPickerStringBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon, com.peldatia.android.moot.customview.CustomStyleTextView valueText, android.widget.LinearLayout linearArea, android.view.View dividerView, android.widget.ScrollView scrollArea
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.valueText = valueText;
        this.linearArea = linearArea;
        this.dividerView = dividerView;
        this.scrollArea = scrollArea;
    }
    /**
     * Implementations store the item in selectedPicker and are expected to watch it for field
     * changes.
     */
    public abstract void setPicker(BasePicker.PickerItem picker);
}
