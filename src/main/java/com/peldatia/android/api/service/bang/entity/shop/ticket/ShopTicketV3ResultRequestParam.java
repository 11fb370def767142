/*
 * Bundles the two values sent to ask for a ticket result, an item stand number and an entering
 * point, both as longs. Parcel support lets the pair be handed between Android components.
 */
package com.peldatia.android.api.service.bang.entity.shop.ticket;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopTicketV3ResultRequestParam implements Parcelable {

    private long tangibleItemStandNo;
    private long enteringPoint;
    /**
     * This is the only public constructor. Both values are fixed here, and the class exposes no
     * getters or setters.
     */
    public ShopTicketV3ResultRequestParam(long tangibleItemStandNo, long enteringPoint) {
        this.tangibleItemStandNo = tangibleItemStandNo;
        this.enteringPoint = enteringPoint;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.tangibleItemStandNo);
        dest.writeLong(this.enteringPoint);
    }

    /**
     * Reads the two longs in the same order they were written.
     */
    protected ShopTicketV3ResultRequestParam(Parcel in) {
        this.tangibleItemStandNo = in.readLong();
        this.enteringPoint = in.readLong();
    }

    public static final Parcelable.Creator<ShopTicketV3ResultRequestParam> CREATOR = new Parcelable.Creator<ShopTicketV3ResultRequestParam>() {
        @Override public ShopTicketV3ResultRequestParam createFromParcel(Parcel source) {return new ShopTicketV3ResultRequestParam(source);}

        @Override public ShopTicketV3ResultRequestParam[] newArray(int size) {return new ShopTicketV3ResultRequestParam[size];}
    };
}
