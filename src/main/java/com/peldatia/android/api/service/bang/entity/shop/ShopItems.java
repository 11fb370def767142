/*
 * Shop listing holding the item list, coin balance, countdown, coins left until a ticket and an
 * information message, all passable through an Android Parcel. Only coin changes notify bindings.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

public class ShopItems extends BaseObservable implements Parcelable {
    private String ticketInformationMessage;

    /**
     * Gson reads either spelling of the key when deserializing, and writes "itemResponseList" when
     * serializing.
     */
    @SerializedName(
            value = "itemResponseList",
            alternate = "itemResopnseList"
    )
    private List<ShopItem> itemResponseList;

    private long coin;
    private long countdown;
    private long remainCoinToTicket;

    public String getInformationMessage() {
        return ticketInformationMessage;
    }

    public List<ShopItem> getItemResponseList() {
        return itemResponseList;
    }

    public long getCoin() {
        return coin;
    }

    /**
     * Notifies BR.coin so bound balance views update; setCountdown sends no notification.
     */
    public void setCoin(long coin) {
        this.coin = coin;
        notifyPropertyChanged(BR.coin);
    }

    public long getRemainCoinToTicket() {
        return remainCoinToTicket;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public ShopItems() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list first, with writeTypedList calling each ShopItem's writeToParcel; the
        // message goes last even though it is declared first. The Parcel constructor reads in this
        // same order.
        dest.writeTypedList(this.itemResponseList);
        dest.writeLong(this.coin);
        dest.writeLong(this.countdown);
        dest.writeLong(this.remainCoinToTicket);
        dest.writeString(this.ticketInformationMessage);
    }

    protected ShopItems(Parcel in) {
        // Rebuilds each element with ShopItem.CREATOR; a list written as null reads back as null.
        this.itemResponseList = in.createTypedArrayList(ShopItem.CREATOR);
        this.coin = in.readLong();
        this.countdown = in.readLong();
        this.remainCoinToTicket = in.readLong();
        this.ticketInformationMessage = in.readString();
    }

    public static final Creator<ShopItems> CREATOR = new Creator<ShopItems>() {
        @Override
        public ShopItems createFromParcel(Parcel source) {
            return new ShopItems(source);
        }

        @Override
        public ShopItems[] newArray(int size) {
            return new ShopItems[size];
        }
    };
}
