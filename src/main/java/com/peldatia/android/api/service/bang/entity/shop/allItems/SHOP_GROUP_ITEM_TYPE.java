/*
 * Names the shop group categories. parseOf compares a category string with each constant's name
 * through StringUtils.isEqual and returns UNKNOWN when the string fails StringUtils.isNotEmpty or
 * matches no name.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import com.peldatia.android.commons.util.StringUtils;

public enum SHOP_GROUP_ITEM_TYPE {
    BADGE, PROFILE_NAME_COLOR, TITLE, XP, ALWAYS_AVAILABLE, ITEM_GROUP, STICKER, UNKNOWN;

    public static SHOP_GROUP_ITEM_TYPE parseOf(String category) {
        if (StringUtils.isNotEmpty((CharSequence) category)) {
            for (SHOP_GROUP_ITEM_TYPE groupItemType : values()) {
                if (StringUtils.isEqual(groupItemType.name(), category)) {
                    return groupItemType;
                }
            }
        }
        return UNKNOWN;
    }
}
