/*
 * Packages a channel report, made of the channel number and a report type code, as a Parcelable;
 * both values travel as longs.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelReportParams implements Parcelable {

    /**
     * 신고할 채팅방 번호
     */
    private long messageChannelNo;

    /**
     * 신고 타입
     */
    private long reportType;

    /**
     * 채팅방 신고하기
     */
    public ChannelReportParams(long messageChannelNo, long reportType) {
        this.messageChannelNo = messageChannelNo;
        this.reportType = reportType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the channel number, then the report type. The Parcel constructor reads two longs
        // back in the same sequence, so swapping either side would silently exchange the values.
        dest.writeLong(this.messageChannelNo);
        dest.writeLong(this.reportType);
    }

    protected ChannelReportParams(Parcel in) {
        this.messageChannelNo = in.readLong();
        this.reportType = in.readLong();
    }

    public static final Creator<ChannelReportParams> CREATOR = new Creator<ChannelReportParams>() {
        @Override
        public ChannelReportParams createFromParcel(Parcel source) {
            return new ChannelReportParams(source);
        }

        @Override
        public ChannelReportParams[] newArray(int size) {
            return new ChannelReportParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
