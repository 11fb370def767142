/*
 * Describes one entry in the ticket list: its stand number, image and photo metadata, name, winner
 * and remaining counts, and the tickets it needs. The values sit in plain fields behind getters
 * and can also cross an Android Parcel. writeToParcel writes them and the Parcel constructor
 * rebuilds them through CREATOR, so both sides must agree on field order and types.
 */
package com.peldatia.android.api.service.bang.entity.shop.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;

public class ShopTicketV3Item implements Parcelable {
    private long tangibleItemStandNo;
    private String imageUrl;
    private PhotoMetadata metadata;
    private String itemName;
    private int winnerCount;
    private int leftCount;
    private long needTickets;

    public long getTangibleItemStandNo() {
        return tangibleItemStandNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PhotoMetadata getMetadata() {
        return metadata;
    }

    public String getItemName() {
        return itemName;
    }

    public int getWinnerCount() {
        return winnerCount;
    }

    public boolean isMultipleWinners() {
        return winnerCount >= 1;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public long getNeedTickets() {
        return needTickets;
    }

    /**
     * Leaves every field at its Java default of 0 or null; the class declares no setters.
     */
    public ShopTicketV3Item() {
    }


    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes a long, a string, a parcelable, a string, two ints and a long, in that order. The
     * constructor below must read the same sequence, because a Parcel stores values without names.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.tangibleItemStandNo);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.metadata, flags);
        dest.writeString(this.itemName);
        dest.writeInt(this.winnerCount);
        dest.writeInt(this.leftCount);
        dest.writeLong(this.needTickets);
    }

    protected ShopTicketV3Item(Parcel in) {
        this.tangibleItemStandNo = in.readLong();
        this.imageUrl = in.readString();
        // Passes the class loader of PhotoMetadata so the nested object can be rebuilt. A null
        // metadata written by writeParcelable comes back as null here.
        this.metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
        this.itemName = in.readString();
        this.winnerCount = in.readInt();
        this.leftCount = in.readInt();
        this.needTickets = in.readLong();
    }

    public static final Creator<ShopTicketV3Item> CREATOR = new Creator<ShopTicketV3Item>() {
        @Override public ShopTicketV3Item createFromParcel(Parcel source) {return new ShopTicketV3Item(source);}

        @Override public ShopTicketV3Item[] newArray(int size) {return new ShopTicketV3Item[size];}
    };
}
