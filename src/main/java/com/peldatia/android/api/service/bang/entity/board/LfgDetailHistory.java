/*
 * Stores one applied LFG detail step: its sequence number, the game ids it used and the time it
 * ran. The number and the id list are also formatted for display. writeToParcel and the Parcel
 * constructor share the order: order, id list, createdAt.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.List;

/**
 * lfg 상세적용(이어하기 데이터)
 */
public class LfgDetailHistory extends BaseObservable implements Parcelable {

    long order;
    List<String> gameIdList;
    long createdAt;

    /**
     * Pads only 1 through 9 to two digits. For example, 3 gives "03" and 12 gives "12", while 0
     * stays "0".
     */
    public String getOrder() {
        if(order > 0 && order < 10) {
            return "0" + String.valueOf(order);
        }
        return String.valueOf(order);
    }

    public List<String> getGameIdList() {
        return gameIdList;
    }

    /**
     * Joins the ids with ", ". For [a, b] the loop builds ", a, b" and replaceFirst removes the
     * leading separator, which gives "a, b". A null or empty list returns an empty string.
     */
    public String getGameIdListWithString() {
        if (getGameIdList() != null && !getGameIdList().isEmpty()) {
            String ids = "";
            for (String id : getGameIdList()) {
                ids += ", " + id;
            }
            return ids.replaceFirst(", ", "");
        }
        return "";
    }

    /**
     * lfg 실행시간
     */
    public long getCreateAt() {
        return createdAt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(order);
        dest.writeStringList(gameIdList);
        dest.writeLong(createdAt);
    }

    public LfgDetailHistory() {
    }

    protected LfgDetailHistory(Parcel in) {
        order = in.readLong();
        gameIdList = in.createStringArrayList();
        createdAt = in.readLong();
    }

    public static final Creator<LfgDetailHistory> CREATOR = new Creator<LfgDetailHistory>() {
        @Override
        public LfgDetailHistory createFromParcel(Parcel in) {
            return new LfgDetailHistory(in);
        }

        @Override
        public LfgDetailHistory[] newArray(int size) {
            return new LfgDetailHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
