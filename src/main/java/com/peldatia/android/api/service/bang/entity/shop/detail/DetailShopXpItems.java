package com.peldatia.android.api.service.bang.entity.shop.detail;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;

import java.util.List;

/**
 * A page of XP items of the shop detail, with the paging to the next one and the total count.
 */
public class DetailShopXpItems extends Pageable<XpItem> {

    public DetailShopXpItems(List<XpItem> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
