package com.peldatia.android.moot.feature.shop;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;

/**
 * Tap on a shop item card (item_shop_common); the shop screens' item click handlers implement it.
 */
public interface ShopItemClickHandler {
    void onItemClick(View v, ShopItem item);
}
