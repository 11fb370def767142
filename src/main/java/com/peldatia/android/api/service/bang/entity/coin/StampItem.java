/*
 * Represents one slot in a coupon book's stamp list: whether it is stamped, a raw reward type
 * string, a reward flag, a point value and an item number. It is parcelable so it can travel
 * inside CouponBook.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class StampItem extends BaseObservable implements Parcelable  {
    boolean stamp;    //출석user
    String rewardType;
    boolean hasReward;
    int point;
    int itemNo;

    /**
     * These setters assign the field directly and do not call notifyPropertyChanged, so changes
     * made here do not by themselves update bound views.
     */
    public void setStamp(boolean stamp) {
        this.stamp = stamp;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setHasReward(boolean hasReward) {
        this.hasReward = hasReward;
    }

    /**
     * itemNo has no setter and is filled only by the Parcel constructor within this class.
     */
    public int getItemNo() {
        return itemNo;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public boolean isStamp() {
        return stamp;
    }

    public String getRewardType() {
        return rewardType;
    }

    public boolean isHasReward() {
        return hasReward;
    }

    public int getPoint() {
        return point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (stamp, reward type, reward flag, point, item number) must match the
        // Parcel constructor field for field.
        dest.writeByte(this.stamp ? (byte) 1 : (byte) 0);
        dest.writeString(this.rewardType);
        dest.writeByte(this.hasReward ? (byte) 1 : (byte) 0);
        dest.writeInt(this.point);
        dest.writeInt(this.itemNo);
    }

    protected StampItem(Parcel in) {
        this.stamp = in.readByte() != 0;
        this.rewardType = in.readString();
        this.hasReward = in.readByte() != 0;
        this.point = in.readInt();
        this.itemNo = in.readInt();
    }

    public static final Creator<StampItem> CREATOR = new Creator<StampItem>() {
        @Override
        public StampItem createFromParcel(Parcel source) {
            return new StampItem(source);
        }

        @Override
        public StampItem[] newArray(int size) {
            return new StampItem[size];
        }
    };
}
