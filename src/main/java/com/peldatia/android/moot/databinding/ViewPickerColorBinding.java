/*
 * Declares the view fields and two variables for a color picker layout, leaving both setters to a
 * subclass. picker holds the item whose icon, text, click listener and visibility drive the views,
 * and selectedValue holds the expanded state given to setExpanded.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.picker.BasePicker;

public abstract  class ViewPickerColorBinding extends ViewDataBinding {
    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout preTitleArea;
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleView;
    public final com.peldatia.android.moot.customview.CustomStyleTextView subTitleView;
    public final android.widget.LinearLayout horizontalArea;
    protected BasePicker.PickerItem picker;
    /**
     * Stores the value given to setExpanded; the subclass unboxes null as false.
     */
    protected Boolean selectedValue;

    protected ViewPickerColorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon, android.widget.LinearLayout preTitleArea, com.peldatia.android.moot.customview.CustomStyleTextView titleView, com.peldatia.android.moot.customview.CustomStyleTextView subTitleView, android.widget.LinearLayout horizontalArea
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.preTitleArea = preTitleArea;
        this.titleView = titleView;
        this.subTitleView = subTitleView;
        this.horizontalArea = horizontalArea;
    }
    public abstract void setPicker(BasePicker.PickerItem picker);

    public abstract void setExpanded(java.lang.Boolean ExpandedItem);
}
