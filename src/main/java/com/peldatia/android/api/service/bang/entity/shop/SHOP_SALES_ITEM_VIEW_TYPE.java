/*
 * Display sizes for shop sales cells, plus a parser that reduces a display-size string to either
 * ITEM_WIDE or ITEM_NORMAL.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import com.peldatia.android.commons.util.StringUtils;

public enum SHOP_SALES_ITEM_VIEW_TYPE {
    TICKET,
    TICKET_BANNER,
    ITEM_WIDE,
    ITEM_NORMAL,
    UNKNOWN;

    /**
     * Compares lower-cased input: "wide", "WIDE" or "item_wide" give ITEM_WIDE; null, empty,
     * "normal" and every other value, including "ticket", give ITEM_NORMAL, so TICKET and
     * TICKET_BANNER are never returned here.
     */
    public static SHOP_SALES_ITEM_VIEW_TYPE parseOf (String displaySizeType) {
        if(StringUtils.isEmpty(displaySizeType)) return SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL;
        if(displaySizeType.toLowerCase().equals("wide") || displaySizeType.toLowerCase().equals(SHOP_SALES_ITEM_VIEW_TYPE.ITEM_WIDE.name().toLowerCase())) return SHOP_SALES_ITEM_VIEW_TYPE.ITEM_WIDE;
        else if(displaySizeType.toLowerCase().equals("normal") || displaySizeType.toLowerCase().equals(SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL.name().toLowerCase())) return SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL;

        else return SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL;
    }
}
