/*
 * Wraps a StickerInventory for one grid cell, exposing its number and image URL to the binding.
 * Its priority is read once, at construction, from the preference value stored for that sticker
 * number. The picker sorts on that value, so a new selection changes the order only when the items
 * are rebuilt.
 */
package com.peldatia.android.moot.feature.popup.sticker;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.inventory.StickerInventory;
import com.peldatia.android.moot.base.preference.CommonPreference;

public class StickerPickerItem extends BaseObservable {

    private StickerInventory inventory;

    private long priority;

    public StickerPickerItem(StickerInventory inventory) {
        this.inventory = inventory;
        this.priority = CommonPreference.prefs().getLastSelectedStickerAt(inventory.getStickerNo());
    }

    public StickerInventory getInventory() {
        return inventory;
    }

    public long getStickerNo() {
        return inventory.getStickerNo();
    }

    public String getImageUrl(){
        return inventory.getImageUrl();
    }

    public long getPriority() {
        return priority;
    }

}
