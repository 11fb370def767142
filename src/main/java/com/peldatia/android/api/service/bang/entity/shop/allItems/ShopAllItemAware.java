/*
 * Common contract for shop items that have an item number and settable wish and have flags.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

public interface ShopAllItemAware {
    long getItemNo();

    boolean isWish();

    void setWish(boolean wish);

    boolean isHave();

    void setHave(boolean have);
}
