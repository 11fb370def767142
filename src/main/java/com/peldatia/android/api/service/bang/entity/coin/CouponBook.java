/*
 * Models an attendance coupon book: its number, start and end date strings, the stamp slots, a
 * stamp count, completion and can-stamp flags and the hours left, made parcelable so it can be
 * passed between components. The stamp items are nested parcelables written as a typed list.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 출석체크 쿠폰북
 */
public class CouponBook implements Parcelable{
    long couponBookNo;
    String startDate;
    String endDate;
    List<StampItem> stampList;
    /**
     * This count is kept apart from stampList, and nothing in this class checks that the two
     * agree.
     */
    int stampSize;
    boolean completed;
    boolean canStamp;
    int leftHour;

    public long getCouponBookNo() {
        return couponBookNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<StampItem> getStampList() {
        return stampList;
    }

    public int getStampSize() {
        return stampSize;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isCanStamp() {
        return canStamp;
    }

    public int getLeftHour() {
        return leftHour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.couponBookNo);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // writeTypedList stores a count followed by each item, and writes a null list as -1, which
        // createTypedArrayList reads back as null.
        dest.writeTypedList(this.stampList);
        dest.writeInt(this.stampSize);
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canStamp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.leftHour);
    }

    protected CouponBook(Parcel in) {
        this.couponBookNo = in.readLong();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.stampList = in.createTypedArrayList(StampItem.CREATOR);
        this.stampSize = in.readInt();
        this.completed = in.readByte() != 0;
        this.canStamp = in.readByte() != 0;
        this.leftHour = in.readInt();
    }

    public static final Creator<CouponBook> CREATOR = new Creator<CouponBook>() {
        @Override
        public CouponBook createFromParcel(Parcel source) {
            return new CouponBook(source);
        }

        @Override
        public CouponBook[] newArray(int size) {
            return new CouponBook[size];
        }
    };
}
