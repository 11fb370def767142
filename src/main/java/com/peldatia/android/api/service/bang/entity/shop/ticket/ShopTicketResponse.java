/*
 * Holds a shop ticket response, made of a ticket count as a long, an info message and a nested
 * ShopTicketV3Items, and lets the whole tree travel through an Android Parcel. The nested items
 * are written first and rebuilt through their own CREATOR.
 */
package com.peldatia.android.api.service.bang.entity.shop.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class ShopTicketResponse extends BaseObservable implements Parcelable {

    private long ticket;
    private String infoMessage;
    private ShopTicketV3Items tangibleMarketResponse;

    public ShopTicketResponse() {
    }

    public long getTicket() {
        return ticket;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public ShopTicketV3Items getTangibleMarketResponse() {
        return tangibleMarketResponse;
    }

    /**
     * True when there is nothing to show: the nested response is null, its list is null, or the
     * list has no entries. Each check runs before the next call, so none of them dereferences a
     * null.
     */
    public boolean isEmpty() {
        return getTangibleMarketResponse() == null || getTangibleMarketResponse().getTangibleItemResponseList() == null || getTangibleMarketResponse().getTangibleItemResponseList().isEmpty();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.tangibleMarketResponse, flags);
        dest.writeString(this.infoMessage);
        dest.writeLong(this.ticket);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, so reordering either side alone
     * misreads the data.
     */
    protected ShopTicketResponse(Parcel in) {
        this.tangibleMarketResponse = in.readParcelable(ShopTicketV3Items.class.getClassLoader());
        this.infoMessage = in.readString();
        this.ticket = in.readLong();
    }

    public static final Parcelable.Creator<ShopTicketResponse> CREATOR = new Parcelable.Creator<ShopTicketResponse>() {
        @Override public ShopTicketResponse createFromParcel(Parcel source) {return new ShopTicketResponse(source);}

        @Override public ShopTicketResponse[] newArray(int size) {return new ShopTicketResponse[size];}
    };
}
