/*
 * Badge picker on BasePicker. Rows go into the primary preTitleArea, the header names the equipped
 * badge, and a shop shortcut leads the row.
 */
package com.peldatia.android.moot.customview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.inventory.BadgeInventory;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemViewPickerBadgeBinding;

public class BadgePicker extends BasePicker<BadgeInventory, ItemViewPickerBadgeBinding> {

    public BadgePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ItemViewPickerBadgeBinding getItemBinding() {
        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_view_picker_badge, binding.preTitleArea, false);
    }

    @Override
    public void setEquippedInventory(BadgeInventory inventory) {
        // Formats the title string with the badge's item name, and the header updates because
        // setText notifies observers.
        getTitleViewModel().setText(ResourceUtil.getFormattedString(R.string.picker_title_badge, new Object[]{inventory.getItemName()}));
    }

    @Override
    public void refreshItems() {
        super.refreshItems();
        // The single shopItem is re-added at index 0 after super cleared the area, so it sits
        // before the badges even when the list is empty.
        binding.preTitleArea.addView(shopItem, 0);
    }

    @Override
    protected boolean isPrimaryList() {
        return true;
    }

}
