/*
 * Extends the base user profile with the coin amount a user holds, and parcels it by appending one
 * long after the base class's own data. The only constructor reads from a Parcel, so the shown
 * code builds instances through CREATOR.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class TippingUserProfile extends BaseUserProfile implements Parcelable {
    /**
     * 사용자가 현재 보유하고 있는 Coin.
     */
    private long coin;

    public long getCoin() {
        return coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base data goes first because the Parcel constructor calls super(in) before reading coin.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.coin);
    }

    protected TippingUserProfile(Parcel in) {
        super(in);
        this.coin = in.readLong();
    }

    public static final Creator<TippingUserProfile> CREATOR = new Creator<TippingUserProfile>() {
        @Override
        public TippingUserProfile createFromParcel(Parcel source) {
            return new TippingUserProfile(source);
        }

        @Override
        public TippingUserProfile[] newArray(int size) {
            return new TippingUserProfile[size];
        }
    };
}
