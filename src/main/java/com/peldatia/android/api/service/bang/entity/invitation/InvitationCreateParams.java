/*
 * Parameters for creating a sign-up invitation, carrying the invitedAt long value, which moves
 * through a Parcel as one long.
 */
package com.peldatia.android.api.service.bang.entity.invitation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 가입 초대 생성 요청시 파라미터 속성값을 담기위한 Bean Object
 */
public class InvitationCreateParams implements Parcelable {
    private long invitedAt;

    /**
     * The only public constructor, so each instance is created with an invitedAt value; there is
     * no no-argument form.
     */
    public InvitationCreateParams(long invitedAt) {
        this.invitedAt = invitedAt;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.invitedAt);
    }

    /**
     * Reads back the single long written by writeToParcel.
     */
    protected InvitationCreateParams(Parcel in) {
        this.invitedAt = in.readLong();
    }

    public static final Parcelable.Creator<InvitationCreateParams> CREATOR = new Parcelable.Creator<InvitationCreateParams>() {
        @Override public InvitationCreateParams createFromParcel(Parcel source) {
            return new InvitationCreateParams(source);
        }

        @Override public InvitationCreateParams[] newArray(int size) {
            return new InvitationCreateParams[size];
        }
    };
}
