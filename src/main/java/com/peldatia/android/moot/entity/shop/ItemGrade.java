/*
 * Maps an item grade name to its display color. Unknown reuses the Common color, so an
 * unrecognized grade looks like a common one.
 */
package com.peldatia.android.moot.entity.shop;

import androidx.annotation.ColorRes;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

public enum ItemGrade {
    Legendary(R.color.shop_home_item_grade_legendary),
    Epic(R.color.shop_home_item_grade_epic),
    Rare(R.color.shop_home_item_grade_rare),
    Common(R.color.shop_home_item_grade_common),
    Unknown(R.color.shop_home_item_grade_common),;

    @ColorRes
    int colorResId;

    ItemGrade(@ColorRes int colorResId) {
        this.colorResId = colorResId;
    }

    @ColorRes
    public int getColorResId() {
        return colorResId;
    }

    /**
     * Compares lowercased names, so "epic" and "EPIC" both give Epic. An empty name, or one
     * matching no constant, gives Unknown.
     */
    public static ItemGrade fromName(String name) {
        if (StringUtils.isEmpty(name)) {
            return ItemGrade.Unknown;
        }

        for (ItemGrade item : ItemGrade.values()) {
            if (item.name().toLowerCase().equals(name.toLowerCase())) {
                return item;
            }
        }
        return ItemGrade.Unknown;
    }
}
