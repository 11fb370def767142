/*
 * Pairs a raffle entry result with the item entered so the result view can bind to both. The win
 * flag and show-off lounge number come from the result, and the image URL and photo metadata come
 * from the item.
 */
package com.peldatia.android.moot.feature.popup.shop.ticket;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3Item;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3Result;

import androidx.databinding.BaseObservable;

/**
 * ticket result view 용 model
 *
 */
public class ShopTicketResultViewModel extends BaseObservable {

    private ShopTicketV3Result result;
    private ShopTicketV3Item item;

    public ShopTicketResultViewModel(ShopTicketV3Result result, ShopTicketV3Item item) {
        this.result = result;
        this.item = item;
    }

    public ShopTicketV3Result getResult() {
        return result;
    }

    public ShopTicketV3Item getItem() {
        return item;
    }

    /**
     * The dialog creates this model only after its null-result check, so getResult is non-null
     * here.
     */
    public long getShowOffLoungeNo() {
        return getResult().getShowOffLoungeNo();
    }

    public boolean isWin() {
        return getResult().isWin();
    }

    public String getImageUrl() {
        return getItem().getImageUrl();
    }

    public PhotoMetadata getPhotoMetadata() {
        return getItem().getMetadata();
    }
}
