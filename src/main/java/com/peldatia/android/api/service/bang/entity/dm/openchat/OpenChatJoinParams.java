/*
 * Wraps a single invite link string for joining an open chat and carries it through a Parcel as
 * one string.
 */
package com.peldatia.android.api.service.bang.entity.dm.openchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 오픈챗 참여 파라미터
 */

public class OpenChatJoinParams implements Parcelable {
    private String inviteLink;

    public OpenChatJoinParams(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    /**
     * Leaves inviteLink null; writeString and readString carry a null through unchanged.
     */
    public OpenChatJoinParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inviteLink);
    }

    protected OpenChatJoinParams(Parcel in) {
        // Mirrors writeToParcel, which writes only this one string.
        this.inviteLink = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenChatJoinParams> CREATOR = new Creator<OpenChatJoinParams>() {
        @Override
        public OpenChatJoinParams createFromParcel(Parcel source) {
            return new OpenChatJoinParams(source);
        }

        @Override
        public OpenChatJoinParams[] newArray(int size) {
            return new OpenChatJoinParams[size];
        }
    };
}
