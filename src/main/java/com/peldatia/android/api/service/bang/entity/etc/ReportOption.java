/*
 * Describes one report option: a type number, its reason text and a period. Gson reads it from
 * JSON under either of two key names, and it is passed between components as a Parcelable. Free
 * text for the other-reason case lives in reasonOther, which Gson skips because it is transient
 * and writeToParcel leaves out, so it does not survive either path.
 */
package com.peldatia.android.api.service.bang.entity.etc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 신고 옵션 정보
 */
public class ReportOption implements Parcelable {

    /**
     * Type number for which getReasonOther returns the free text instead of reason.
     */
    public static final long OTHER_NO = 100;
    private String period;

    public ReportOption() {
    }

    public ReportOption(long typeNo, String reason) {
        this.typeNo = typeNo;
        this.reason = reason;
    }

    /**
     * Gson accepts either key "typeNo" or "code" when reading.
     */
    @SerializedName(value = "typeNo", alternate = {"code"})
    long typeNo;

    @SerializedName(value = "reason", alternate = {"message"})
    String reason;

    transient String reasonOther;

    public long getTypeNo() {
        return typeNo;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonOther(String reasonOther) {
        this.reasonOther = reasonOther;
    }

    /**
     * Picks the text by type: when typeNo is 100 it returns reasonOther, and for any other type,
     * such as 3, it returns reason.
     */
    public String getReasonOther() {
        if (this.typeNo == OTHER_NO) {
            return reasonOther;
        }
        return reason;
    }

    public String getPeriod() {
        return period;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sequence typeNo, reason, period must match the Parcel constructor below.
        dest.writeLong(this.typeNo);
        dest.writeString(this.reason);
        dest.writeString(this.period);
    }

    protected ReportOption(Parcel in) {
        this.typeNo = in.readLong();
        this.reason = in.readString();
        this.period = in.readString();
    }

    public static final Creator<ReportOption> CREATOR = new Creator<ReportOption>() {
        @Override
        public ReportOption createFromParcel(Parcel source) {
            return new ReportOption(source);
        }

        @Override
        public ReportOption[] newArray(int size) {
            return new ReportOption[size];
        }
    };
}
