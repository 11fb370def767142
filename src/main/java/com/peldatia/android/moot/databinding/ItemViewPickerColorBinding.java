/*
 * Base class for a picker color cell binding, holding the name-color inventory and picker listener
 * that the implementation's setters fill and its click handler reads; the constructor sets
 * neither.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.moot.customview.picker.BasePicker;

public abstract class ItemViewPickerColorBinding extends ViewDataBinding {
    @Nullable
    protected NameColorInventory nameColorInventory;
    @Nullable
    protected BasePicker.Listener picker;
    protected ItemViewPickerColorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
