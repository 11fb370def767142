/*
 * Contract for a shop group to report its SHOP_GROUP_ITEM_TYPE.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

public interface ShopGroupItemViewTypeAware {
    SHOP_GROUP_ITEM_TYPE getItemViewType();
}
