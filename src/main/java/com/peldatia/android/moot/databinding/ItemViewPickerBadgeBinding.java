/*
 * Base class for a picker badge cell binding, holding the badge inventory and picker listener that
 * the implementation's setters fill and its click handler reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.BadgeInventory;
import com.peldatia.android.moot.customview.picker.BasePicker;

public abstract class ItemViewPickerBadgeBinding extends ViewDataBinding {
    /**
     * Null until setBadge runs; onItemClick passes it to the listener as it stands.
     */
    @Nullable
    protected BadgeInventory badgeInventory;
    @Nullable
    protected BasePicker.Listener picker;
    /**
     * localFieldCount is the number of observable slots. ItemViewPickerBadgeBindingImpl passes 1, for the
     * badge.
     */
    protected ItemViewPickerBadgeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
