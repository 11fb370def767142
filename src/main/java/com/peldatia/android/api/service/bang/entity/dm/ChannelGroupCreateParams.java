/*
 * Carries the user numbers to invite when creating a group channel and sends them through a Parcel
 * as a generic list of Long values.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChannelGroupCreateParams implements Parcelable {

    /**
     * 그룹대화 참여자
     */
    private List<Long> receiverUserNoList;

    /**
     * 그룹 대화방 참여자 명단
     *
     * @param receiverUserNoList 사용자 번호 리스트
     */
    public ChannelGroupCreateParams(List<Long> receiverUserNoList) {
        // Stores the caller's list by reference, so later changes to that list show in this object
        // until it is written.
        this.receiverUserNoList = receiverUserNoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.receiverUserNoList);
    }

    protected ChannelGroupCreateParams(Parcel in) {
        // Builds a fresh ArrayList for readList to fill, reading the elements with the Long class
        // loader in the order writeList wrote them.
        this.receiverUserNoList = new ArrayList<Long>();
        in.readList(this.receiverUserNoList, Long.class.getClassLoader());
    }

    public static final Creator<ChannelGroupCreateParams> CREATOR = new Creator<ChannelGroupCreateParams>() {
        @Override
        public ChannelGroupCreateParams createFromParcel(Parcel source) {
            return new ChannelGroupCreateParams(source);
        }

        @Override
        public ChannelGroupCreateParams[] newArray(int size) {
            return new ChannelGroupCreateParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
