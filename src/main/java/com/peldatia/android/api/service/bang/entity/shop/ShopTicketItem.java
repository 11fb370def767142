/*
 * Represents one ticket entry within a ticket section, with entry counts, open and win flags and a
 * winner count, carried as a Parcelable. Its end flag is set from outside by ShopTicketItems,
 * which copies its own end value into every item whenever its list is read. Derived getters
 * combine the raw fields into display decisions.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class ShopTicketItem extends BaseObservable implements Parcelable {
    private long tangibleItemStandNo;
    private String imageUrl;
    private String itemName;
    private long enteringCount;
    private long maxEnteringCount;
    private boolean open;
    private boolean end;
    private boolean win;
    private int winnerCount;

    public long getTangibleItemStandNo () {
        return tangibleItemStandNo;
    }

    public String getImageUrl () {
        return imageUrl;
    }

    public String getItemName () {
        return itemName;
    }

    public long getEnteringCount () {
        return enteringCount;
    }

    public long getMaxEnteringCount () {
        return maxEnteringCount;
    }

    public boolean isEnd () {
        return end;
    }

    /**
     * True when the user has at least one entry and has either won or the draw is not yet open.
     * For example, enteringCount 3 with win false and open false gives true. enteringCount 0 gives
     * false whatever the flags are.
     */
    public boolean showOpenTicket () {
        return enteringCount > 0 && (isWin() || !isOpen());
    }

    /**
     * Called by ShopTicketItems on each read of its list, so the item mirrors the section's closed
     * state.
     */
    public void setEnd (boolean end) {
        this.end = end;
    }

    public boolean isOpen () {
        return open;
    }

    public boolean isWin () {
        return win;
    }

    public int getWinnerCount () {
        return winnerCount;
    }

    /**
     * Only counts above one qualify, so a winnerCount of 1 or 0 gives false.
     */
    public boolean isMultipleWinners () {
        return winnerCount > 1;
    }

    public ShopTicketItem () {
    }

    @Override public int describeContents () {
        return 0;
    }

    @Override public void writeToParcel (Parcel dest, int flags) {
        dest.writeLong(this.tangibleItemStandNo);
        dest.writeString(this.imageUrl);
        dest.writeString(this.itemName);
        dest.writeLong(this.enteringCount);
        dest.writeLong(this.maxEnteringCount);
        // Booleans travel as single bytes, and the constructor treats exactly 1 as true. The read
        // order, open then win, must match this write order.
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeByte(this.win ? (byte) 1 : (byte) 0);
        dest.writeInt(this.winnerCount);
    }

    protected ShopTicketItem (Parcel in) {
        this.tangibleItemStandNo = in.readLong();
        this.imageUrl = in.readString();
        this.itemName = in.readString();
        this.enteringCount = in.readLong();
        this.maxEnteringCount = in.readLong();
        this.open = in.readByte() == 1;
        this.win = in.readByte() == 1;
        this.winnerCount = in.readInt();
    }

    public static final Creator<ShopTicketItem> CREATOR = new Creator<ShopTicketItem>() {
        @Override public ShopTicketItem createFromParcel (Parcel source) {
            return new ShopTicketItem(source);
        }

        @Override public ShopTicketItem[] newArray (int size) {
            return new ShopTicketItem[size];
        }
    };
}
