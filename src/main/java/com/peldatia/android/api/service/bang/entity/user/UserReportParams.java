/*
 * Holds a report reason text and a numeric report type, both set only by a constructor, and moves
 * them through a Parcel as a string followed by a long.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserReportParams implements Parcelable {
    private String reason;
    private long reportType;

    public UserReportParams(String reason, long reportType) {
        this.reason = reason;
        this.reportType = reportType;
    }

    /*
        Parcelable
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reason);
        dest.writeLong(this.reportType);
    }

    /**
     * Reads the string before the long, mirroring writeToParcel; swapping either side would
     * misread the data.
     */
    protected UserReportParams(Parcel in) {
        this.reason = in.readString();
        this.reportType = in.readLong();
    }

    public static final Parcelable.Creator<UserReportParams> CREATOR = new Parcelable.Creator<UserReportParams>() {
        @Override
        public UserReportParams createFromParcel(Parcel source) {
            return new UserReportParams(source);
        }

        @Override
        public UserReportParams[] newArray(int size) {
            return new UserReportParams[size];
        }
    };
}
