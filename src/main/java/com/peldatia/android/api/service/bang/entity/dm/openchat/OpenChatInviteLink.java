/*
 * Read-only pair of an invite link and a countdown value, filled by the Parcel constructor or left
 * at null and 0 by the no-argument one, since no setters exist.
 */
package com.peldatia.android.api.service.bang.entity.dm.openchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 오픈챗 초대 링크
 */
public class OpenChatInviteLink implements Parcelable {
    private String inviteLink;
    private long countDown;

    public String getInviteLink() {
        return inviteLink;
    }

    /**
     * Returned unchanged; nothing here counts it down, so it keeps the value it was parcelled or
     * built with.
     */
    public long getCountDown() {
        return countDown;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inviteLink);
        // The constructor below reads the string and then the long, matching this order.
        dest.writeLong(this.countDown);
    }

    public OpenChatInviteLink() {
    }

    protected OpenChatInviteLink(Parcel in) {
        this.inviteLink = in.readString();
        this.countDown = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenChatInviteLink> CREATOR = new Creator<OpenChatInviteLink>() {
        @Override
        public OpenChatInviteLink createFromParcel(Parcel source) {
            return new OpenChatInviteLink(source);
        }

        @Override
        public OpenChatInviteLink[] newArray(int size) {
            return new OpenChatInviteLink[size];
        }
    };
}
