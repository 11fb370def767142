/*
 * Holds two coin amounts for a user, a total and a remaining balance, and moves them through a
 * Parcel as two longs. Both start at zero with the no-argument constructor and have no setters.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTippingCoins implements Parcelable {
    private long coin;

    /**
     * 사용자가 남은 코인
     */
    private long leftCoin;

    public long getCoin() {
        return coin;
    }

    public long getLeftCoin() {
        return leftCoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor, which reads coin before leftCoin.
        dest.writeLong(this.coin);
        dest.writeLong(this.leftCoin);
    }

    public MyTippingCoins() {
    }

    protected MyTippingCoins(Parcel in) {
        this.coin = in.readLong();
        this.leftCoin = in.readLong();
    }

    public static final Creator<MyTippingCoins> CREATOR = new Creator<MyTippingCoins>() {
        @Override
        public MyTippingCoins createFromParcel(Parcel source) {
            return new MyTippingCoins(source);
        }

        @Override
        public MyTippingCoins[] newArray(int size) {
            return new MyTippingCoins[size];
        }
    };
}
