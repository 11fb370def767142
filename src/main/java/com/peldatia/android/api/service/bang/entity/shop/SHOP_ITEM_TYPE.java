/*
 * Kinds of shop item detail, with a parser that maps a category string to a constant by comparing
 * it with each constant's name through StringUtils.isEqual.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import com.peldatia.android.commons.util.StringUtils;

public enum SHOP_ITEM_TYPE {
    BADGE,
    PROFILE_NAME_COLOR,
    TITLE,
    XP,
    ALWAYS_AVAILABLE,
    STICKER,
    UNKNOWN;

    /**
     * Null or empty input gives UNKNOWN; for example "STICKER" gives STICKER, and a string
     * matching no constant name also falls back to UNKNOWN.
     */
    public static SHOP_ITEM_TYPE parseOfOnAllItems(String categoryName) {
        if(!StringUtils.isNotEmpty(categoryName)) return UNKNOWN;

        else {
            for(SHOP_ITEM_TYPE type : SHOP_ITEM_TYPE.values()) {
                if (StringUtils.isEqual(type.name(), categoryName)) {
                    return type;
                }
            }

            return UNKNOWN;
        }
    }
}
