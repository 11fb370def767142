/*
 * Carries the outcome of a ticket entry: the item stand number, a lounge number, the remaining
 * count and whether it was a win. It passes these through an Android Parcel, with the win flag
 * stored as one byte.
 */
package com.peldatia.android.api.service.bang.entity.shop.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopTicketV3Result implements Parcelable {
    private long tangibleItemStandNo;
    private long showOffLoungeNo;
    private int leftCount;
    private boolean win;

    public long getTangibleItemStandNo() {
        return tangibleItemStandNo;
    }

    public long getShowOffLoungeNo() {
        return showOffLoungeNo;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public boolean isWin() {
        return win;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.tangibleItemStandNo);
        dest.writeLong(this.showOffLoungeNo);
        dest.writeInt(this.leftCount);
        // Writes 1 or 0, and the constructor reads any nonzero byte as true.
        dest.writeByte(this.win ? (byte) 1 : (byte) 0);
    }

    public ShopTicketV3Result() {
    }

    /**
     * Reads a long, a long, an int and a byte in the order writeToParcel wrote them. A change to
     * one side must be mirrored on the other.
     */
    protected ShopTicketV3Result(Parcel in) {
        this.tangibleItemStandNo = in.readLong();
        this.showOffLoungeNo = in.readLong();
        this.leftCount = in.readInt();
        this.win = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ShopTicketV3Result> CREATOR = new Parcelable.Creator<ShopTicketV3Result>() {
        @Override public ShopTicketV3Result createFromParcel(Parcel source) {return new ShopTicketV3Result(source);}

        @Override public ShopTicketV3Result[] newArray(int size) {return new ShopTicketV3Result[size];}
    };
}
