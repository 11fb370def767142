/*
 * Carries a free-text delete reason and a numeric delete type, and flattens them into an Android
 * Parcel as a string followed by a long. Only the reason can change after construction; the type
 * is fixed by the constructor or by the Parcel.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingReviewDeleteParams implements Parcelable {

    private String deleteDetailReason;
    private long deleteType;

    public RatingReviewDeleteParams(String deleteDetailReason, long deleteType) {
        this.deleteDetailReason = deleteDetailReason;
        this.deleteType = deleteType;
    }

    public void setDeleteDetailReason(String deleteDetailReason) {
        this.deleteDetailReason = deleteDetailReason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order, string then long, must mirror the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deleteDetailReason);
        dest.writeLong(this.deleteType);
    }

    protected RatingReviewDeleteParams(Parcel in) {
        this.deleteDetailReason = in.readString();
        this.deleteType = in.readLong();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<RatingReviewDeleteParams> CREATOR = new Creator<RatingReviewDeleteParams>() {
        @Override
        public RatingReviewDeleteParams createFromParcel(Parcel source) {
            return new RatingReviewDeleteParams(source);
        }

        @Override
        public RatingReviewDeleteParams[] newArray(int size) {
            return new RatingReviewDeleteParams[size];
        }
    };
}
