/*
 * Wraps a single numeric report type and passes it through an Android Parcel as one long. There is
 * no setter or getter, so the value is set once, by the constructor or when read back from a
 * Parcel.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingReviewReportParams implements Parcelable {

    private long reportType;

    public RatingReviewReportParams(long reportType) {
        this.reportType = reportType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.reportType);
    }

    protected RatingReviewReportParams(Parcel in) {
        this.reportType = in.readLong();
    }

    /**
     * Android uses this to recreate the object from the one long written by writeToParcel.
     */
    public static final Creator<RatingReviewReportParams> CREATOR = new Creator<RatingReviewReportParams>() {
        @Override
        public RatingReviewReportParams createFromParcel(Parcel source) {
            return new RatingReviewReportParams(source);
        }

        @Override
        public RatingReviewReportParams[] newArray(int size) {
            return new RatingReviewReportParams[size];
        }
    };
}
