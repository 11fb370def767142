/*
 * Represents the ticket section of a shop response: a closing flag, a countdown, a message and a
 * list of ShopTicketItem, shown as a TICKET_BANNER entry in a sales list. Reading the list pushes
 * the section's end flag into each item, so items reflect the section state without each one
 * storing it separately.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.List;

public class ShopTicketItems extends BaseObservable implements Parcelable, ShopSalesItemViewTypeAware {

    private boolean end; // 마감 여부
    private long countdown;
    private String beforeMessage;
    private List<ShopTicketItem> tangibleItemResponseList;

    /**
     * Calls setEnd on every item on each call, so even isOnlyOneItem propagates the flag. A null
     * list is returned as null without iteration.
     */
    public List<ShopTicketItem> getTangibleItemResponseList () {
        if (tangibleItemResponseList != null) {
            for (ShopTicketItem shopTicketItem : tangibleItemResponseList) {
                shopTicketItem.setEnd(isEnd());
            }
        }
        return tangibleItemResponseList;
    }

    public long getCountdown () {
        return countdown;
    }

    public String getBeforeMessage () {
        return beforeMessage;
    }

    public boolean isEnd () {
        return end;
    }

    public ShopTicketItems () {
    }

    /**
     * True only for a non-null list of exactly one item; a null or empty list gives false.
     */
    public boolean isOnlyOneItem() {
        return getTangibleItemResponseList() != null && getTangibleItemResponseList().size() == 1;
    }

    @Override public SHOP_SALES_ITEM_VIEW_TYPE getItemViewType () {
        return SHOP_SALES_ITEM_VIEW_TYPE.TICKET_BANNER;
    }

    @Override public int describeContents () {
        return 0;
    }

    /**
     * The write order is list, countdown, message, end. It must match the order in which the
     * Parcel constructor reads them.
     */
    @Override public void writeToParcel (Parcel dest, int flags) {
        dest.writeTypedList(this.tangibleItemResponseList);
        dest.writeLong(this.countdown);
        dest.writeString(this.beforeMessage);
        dest.writeByte(this.end ? (byte) 1 : (byte) 0);
    }

    protected ShopTicketItems (Parcel in) {
        this.tangibleItemResponseList = in.createTypedArrayList(ShopTicketItem.CREATOR);
        this.countdown = in.readLong();
        this.beforeMessage = in.readString();
        this.end = in.readByte() == 1;
    }

    public static final Creator<ShopTicketItems> CREATOR = new Creator<ShopTicketItems>() {
        @Override public ShopTicketItems createFromParcel (Parcel source) {
            return new ShopTicketItems(source);
        }

        @Override public ShopTicketItems[] newArray (int size) {
            return new ShopTicketItems[size];
        }
    };
}
