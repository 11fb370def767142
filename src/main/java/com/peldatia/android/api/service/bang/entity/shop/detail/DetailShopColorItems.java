package com.peldatia.android.api.service.bang.entity.shop.detail;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;

import java.util.List;

/**
 * A page of name colour items of the shop detail, with the paging to the next one and the total count.
 */
public class DetailShopColorItems extends Pageable<NameColorItem> {

    public DetailShopColorItems(List<NameColorItem> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
