/*
 * Carries a message number and a report type code as a Parcelable of two longs.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageReportParams implements Parcelable {

    public static final Creator<MessageReportParams> CREATOR = new Creator<MessageReportParams>() {
        @Override
        public MessageReportParams createFromParcel(Parcel in) {
            return new MessageReportParams(in);
        }

        @Override
        public MessageReportParams[] newArray(int size) {
            return new MessageReportParams[size];
        }
    };

    private long messageNo;
    private long reportType;

    public MessageReportParams(long messageNo, long reportType) {
        this.messageNo = messageNo;
        this.reportType = reportType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // messageNo is written before reportType, and the Parcel constructor reads them in the
        // same order. Because both are longs, reordering one side would swap the two values with
        // no error.
        dest.writeLong(this.messageNo);
        dest.writeLong(this.reportType);
    }

    protected MessageReportParams(Parcel in) {
        this.messageNo = in.readLong();
        this.reportType = in.readLong();
    }
}
