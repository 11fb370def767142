/*
 * Parcelable detail object that reports which SHOP_ITEM_TYPE it is.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcelable;

public interface ShopItemViewTypeAware extends Parcelable {
    SHOP_ITEM_TYPE getItemViewType();
}
