package com.peldatia.android.api.service.bang.entity.shop.detail;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;

import java.util.List;

/**
 * A page of badge items of the shop detail, with the paging to the next one and the total count.
 */
public class DetailShopBadgeItems extends Pageable<BadgeItem> {

    public DetailShopBadgeItems(List<BadgeItem> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
