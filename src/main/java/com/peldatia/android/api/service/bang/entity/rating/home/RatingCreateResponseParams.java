/*
 * Holds a game number and an average rating, read through getters only, and parcels them as a long
 * followed by a float in one fixed order.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingCreateResponseParams implements Parcelable{
    private long gameNo;
    private float avgRating;

    public long getGameNo() {
        return gameNo;
    }

    public float getAvgRating() {
        return avgRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gameNo);
        dest.writeFloat(this.avgRating);
    }

    /**
     * Leaves both fields at zero. No setters exist, so within this class only the Parcel
     * constructor assigns them.
     */
    public RatingCreateResponseParams() {
    }

    /**
     * Reads the long before the float, matching writeToParcel.
     */
    protected RatingCreateResponseParams(Parcel in) {
        this.gameNo = in.readLong();
        this.avgRating = in.readFloat();
    }

    public static final Parcelable.Creator<RatingCreateResponseParams> CREATOR = new Parcelable.Creator<RatingCreateResponseParams>() {
        @Override
        public RatingCreateResponseParams createFromParcel(Parcel source) {
            return new RatingCreateResponseParams(source);
        }

        @Override
        public RatingCreateResponseParams[] newArray(int size) {
            return new RatingCreateResponseParams[size];
        }
    };
}
