package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request body for removing a user from a channel, optionally deleting that user's messages.
 */
public class KickUserParams implements Parcelable {

    /**
     * 채팅방에서 추방시킬 사용자 번호
     */
    private long kickUserNo;

    /**
     * <p>채팅방에서 메시지 삭제 여부</p>
     * default 값은 false<br>
     * 채팅방에서 퇴장/추방당한 사용자의 말풍선 삭제 여부
     */
    private boolean deleteMessage;

    /**
     * 사용자 추방하기
     *
     * @param kickUserNo 추방할 사용자 번호
     * @param deleteMessage 메시지 삭제 여부
     */
    public KickUserParams(long kickUserNo, boolean deleteMessage) {
        this.kickUserNo = kickUserNo;
        this.deleteMessage = deleteMessage;
    }

    /**
     * The user number is written first and then the flag as one byte; the Parcel constructor reads
     * them in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.kickUserNo);
        dest.writeByte(this.deleteMessage ? (byte) 1 : (byte) 0);
    }

    protected KickUserParams(Parcel in) {
        this.kickUserNo = in.readLong();
        // Any nonzero byte reads back as true.
        this.deleteMessage = in.readByte() != 0;
    }

    public static final Creator<KickUserParams> CREATOR = new Creator<KickUserParams>() {
        @Override
        public KickUserParams createFromParcel(Parcel source) {
            return new KickUserParams(source);
        }

        @Override
        public KickUserParams[] newArray(int size) {
            return new KickUserParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
