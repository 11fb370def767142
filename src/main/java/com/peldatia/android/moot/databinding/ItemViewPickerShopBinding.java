/*
 * Base class for the picker's shop entry binding: it exposes the icon view as a public field set
 * by the constructor and holds the listener variable that the implementation's setter stores.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.picker.BasePicker;

public abstract class ItemViewPickerShopBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView icon;
    // variables
    protected BasePicker.Listener listener;

    protected ItemViewPickerShopBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
    }

}
