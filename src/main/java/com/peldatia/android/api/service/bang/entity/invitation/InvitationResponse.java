package com.peldatia.android.api.service.bang.entity.invitation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  클라이언트 가입 초대에 대한 응답 정보
 */
@SuppressWarnings("CanBeFinal")
public class InvitationResponse implements Parcelable {
    /**
     * 가입초대 시 보상받은 코인의 개수
     */
    long coin;

    /**
     * 가입초대 시 성공여부
     */
    boolean success;

    /**
     * 서버에서 보내진 응답 메시지
     */
    String message;

    /**
     * 가입 초대를 한 사용자명
     */
    String invitationUserName;

    /**
     * 가입초대 시 보상받은 코인의 개수를 반환
     */
    public long getCoin() {
        return coin;
    }

    /**
     * 가입초대 시 성공여부를 반환
     *
     * @return  true 가입초대 성공, false 가입초대 실패
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 서버에서 보내진 응답 메시지를 반환
     */
    public String getMessage() {
        return message;
    }

    /**
     * 가입 초대를 한 사용자명을 반환한다.
     */
    public String getInvitationUserName() {
        return invitationUserName;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The write order is coin, success, message, then name; the Parcel constructor must read
        // them in that same order.
        dest.writeLong(this.coin);
        // success is stored as a single byte, and any non-zero byte reads back as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeString(this.invitationUserName);
    }

    /**
     * Fields stay package-private and non-final so that JSON deserialization can fill them on a
     * default-constructed instance.
     */
    public InvitationResponse() {
    }

    protected InvitationResponse(Parcel in) {
        this.coin = in.readLong();
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.invitationUserName = in.readString();
    }

    public static final Parcelable.Creator<InvitationResponse> CREATOR = new Parcelable.Creator<InvitationResponse>() {
        @Override public InvitationResponse createFromParcel(Parcel source) {
            return new InvitationResponse(source);
        }

        @Override public InvitationResponse[] newArray(int size) {
            return new InvitationResponse[size];
        }
    };
}
