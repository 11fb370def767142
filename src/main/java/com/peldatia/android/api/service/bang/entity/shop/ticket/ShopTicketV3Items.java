/*
 * Groups the ticket items with a countdown, a message and an end flag, and marks itself as a
 * TICKET_BANNER row for shop list views through getItemViewType. The list is written as a typed
 * list and rebuilt with ShopTicketV3Item.CREATOR, so each item goes through that class's own
 * Parcel code. The boolean travels as a single byte.
 */
package com.peldatia.android.api.service.bang.entity.shop.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.shop.SHOP_SALES_ITEM_VIEW_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopSalesItemViewTypeAware;

import java.util.List;

public class ShopTicketV3Items extends BaseObservable implements Parcelable, ShopSalesItemViewTypeAware {

    private List<ShopTicketV3Item> tangibleItemResponseList;
    private long countdown;
    private String beforeMessage;
    private boolean end;

    public List<ShopTicketV3Item> getTangibleItemResponseList() {
        return tangibleItemResponseList;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getBeforeMessage() {
        return beforeMessage;
    }

    public boolean isEnd() {
        return end;
    }

    public ShopTicketV3Items() {
    }
    // 아이템이 1개 일때만 동작
    public boolean isOnlyOneItem() {
        // Gives false instead of throwing when the list is null, and also gives false for an empty
        // list or one with two or more items.
        return getTangibleItemResponseList() != null && (getTangibleItemResponseList().size() == 1);
    }

    /**
     * Returns the same constant whatever the list holds, so every instance maps to one view type.
     */
    @Override public SHOP_SALES_ITEM_VIEW_TYPE getItemViewType() {
        return SHOP_SALES_ITEM_VIEW_TYPE.TICKET_BANNER;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(this.tangibleItemResponseList);
        dest.writeLong(this.countdown);
        dest.writeString(this.beforeMessage);
        // Stores the flag as 1 or 0. The reader compares the byte with 1, which matches because
        // only these two values are written.
        dest.writeByte(this.end ? (byte) 1 : (byte) 0);
    }

    protected ShopTicketV3Items(Parcel in) {
        // A null list written by writeTypedList comes back as null, and a non-null one comes back
        // as a new list.
        this.tangibleItemResponseList = in.createTypedArrayList(ShopTicketV3Item.CREATOR);
        this.countdown = in.readLong();
        this.beforeMessage = in.readString();
        this.end = in.readByte() == 1;
    }

    public static final Parcelable.Creator<ShopTicketV3Items> CREATOR = new Parcelable.Creator<ShopTicketV3Items>() {
        @Override public ShopTicketV3Items createFromParcel(Parcel source) {return new ShopTicketV3Items(source);}

        @Override public ShopTicketV3Items[] newArray(int size) {return new ShopTicketV3Items[size];}
    };
}
