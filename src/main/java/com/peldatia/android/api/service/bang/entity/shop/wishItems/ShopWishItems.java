package com.peldatia.android.api.service.bang.entity.shop.wishItems;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.List;

/**
 * A page of wished shop items, with the paging to the next one and the total count.
 */
public class ShopWishItems extends Pageable<ShopWishItem> {

    public ShopWishItems(List<ShopWishItem> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
