/*
 * Holds one shop payload: a list-based item section, a single tutorial item, a ticket section and
 * the coin and ticket balances. These are exposed through getters and carried between Android
 * components as a Parcelable. Fields are set by deserialization or by the Parcel constructor,
 * which must read them in the same order writeToParcel writes them. isEmpty decides whether any of
 * the three sections has content to show.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class ShopResponse extends BaseObservable implements Parcelable {

    private ShopItems marketResponse;
    private ShopItem tutorialResponse;
    private ShopTicketItems tangibleMarketResponse;
    private long coin;
    private long ticket;

    public ShopItems getMarketResponse() {
        return marketResponse;
    }

    public ShopItem getTutorialResponse() {
        return tutorialResponse;
    }

    public ShopTicketItems getTangibleMarketResponse() {
        return tangibleMarketResponse;
    }

    public long getCoin() {
        return coin;
    }

    public long getTicket() {
        return ticket;
    }

    /**
     * Returns true only when all three sections lack content: the item list is null or empty,
     * there is no tutorial item, and the ticket list is null or empty. Coin and ticket balances
     * are ignored, so balances of 500 and 3 with a null tutorial and two empty lists still count
     * as empty. Calling getTangibleItemResponseList here also stamps the section's end flag onto
     * every ticket item.
     */
    public boolean isEmpty(){

        return (getMarketResponse() == null ||  getMarketResponse().getItemResponseList() == null ||  getMarketResponse().getItemResponseList().isEmpty()) &&
                getTutorialResponse() == null &&
                (getTangibleMarketResponse() == null || getTangibleMarketResponse().getTangibleItemResponseList() == null ||  getTangibleMarketResponse().getTangibleItemResponseList().isEmpty());
    }

    public ShopResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is market, then the ticket section, then tutorial, then the two longs.
        // The Parcel constructor reads in this exact order, so changing one side alone misaligns
        // every later value.
        dest.writeParcelable(this.marketResponse, flags);
        dest.writeParcelable(this.tangibleMarketResponse, flags);
        dest.writeParcelable(this.tutorialResponse, flags);
        dest.writeLong(this.coin);
        dest.writeLong(this.ticket);
    }

    protected ShopResponse(Parcel in) {
        // Each class loader lets readParcelable locate the matching CREATOR for that nested type.
        this.marketResponse = in.readParcelable(ShopItems.class.getClassLoader());
        this.tangibleMarketResponse = in.readParcelable(ShopTicketItems.class.getClassLoader());
        this.tutorialResponse = in.readParcelable(ShopItem.class.getClassLoader());
        this.coin = in.readLong();
        this.ticket = in.readLong();
    }

    public static final Creator<ShopResponse> CREATOR = new Creator<ShopResponse>() {
        @Override
        public ShopResponse createFromParcel(Parcel source) {
            return new ShopResponse(source);
        }

        @Override
        public ShopResponse[] newArray(int size) {
            return new ShopResponse[size];
        }
    };
}
