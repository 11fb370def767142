/*
 * Parcelable entry that reports which SHOP_SALES_ITEM_VIEW_TYPE should render it.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcelable;

public interface ShopSalesItemViewTypeAware extends Parcelable {

    SHOP_SALES_ITEM_VIEW_TYPE getItemViewType();

}
