/*
 * Parcelable holder for a user ID and name, a lounge ID and name, a game ID and a sort type. Its
 * only constructor reads from a Parcel, so instances are built through CREATOR. That constructor
 * must read fields in the same order writeToParcel writes them.
 */
package com.peldatia.android.moot.feature.lounge;

import android.os.Parcel;
import android.os.Parcelable;

public class LoungeFilterResult implements Parcelable {
    private long userId;
    private String userName;
    private long loungeId;
    private String loungeName;

    private long gameId;
    private int sortType = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeLong(loungeId);
        dest.writeString(loungeName);
        dest.writeLong(gameId);
        dest.writeInt(sortType);
    }

    protected LoungeFilterResult(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        loungeId = in.readLong();
        loungeName = in.readString();
        gameId = in.readLong();
        sortType = in.readInt();
    }

    public static final Creator<LoungeFilterResult> CREATOR = new Creator<LoungeFilterResult>() {
        @Override
        public LoungeFilterResult createFromParcel(Parcel in) {
            return new LoungeFilterResult(in);
        }

        @Override
        public LoungeFilterResult[] newArray(int size) {
            return new LoungeFilterResult[size];
        }
    };
}
