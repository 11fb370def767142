package com.peldatia.android.api.service.bang.entity.shop.detail;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;

import java.util.List;

/**
 * A page of sticker items of the shop detail, with the paging to the next one and the total count.
 */
public class DetailShopStickerItems extends Pageable<StickerItem> {

    public DetailShopStickerItems(List<StickerItem> data, Paging paging, int totalCount) {
        super(data, paging, totalCount);
    }
}
