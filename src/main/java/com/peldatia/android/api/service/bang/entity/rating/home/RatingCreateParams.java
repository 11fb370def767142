/*
 * Wraps a single rating value set in the constructor and carries it across Parcel boundaries.
 * There is no getter, so the value leaves the object only when the object is serialized, for
 * example through writeToParcel.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingCreateParams implements Parcelable {
    private float rating;

    public RatingCreateParams(float rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.rating);
    }

    /**
     * Reads back the single float that writeToParcel wrote.
     */
    protected RatingCreateParams(Parcel in) {
        this.rating = in.readFloat();
    }

    public static final Parcelable.Creator<RatingCreateParams> CREATOR = new Parcelable.Creator<RatingCreateParams>() {
        @Override
        public RatingCreateParams createFromParcel(Parcel source) {
            return new RatingCreateParams(source);
        }

        @Override
        public RatingCreateParams[] newArray(int size) {
            return new RatingCreateParams[size];
        }
    };
}
