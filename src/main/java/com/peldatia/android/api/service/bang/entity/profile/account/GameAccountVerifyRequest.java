/*
 * Carries the state of one verification attempt for an account: its seq, the auth number, how many
 * tries were made, a creation time and whether it ended verified. It exposes only getters, and the
 * only constructor shown reads every field from a Parcel.
 */
package com.peldatia.android.api.service.bang.entity.profile.account;

import android.os.Parcel;
import android.os.Parcelable;

public class GameAccountVerifyRequest implements Parcelable {
    long    seq;
    String  authNumber;
    int     tryCount;
    long    createdAt;
    boolean verified;

    public long getSeq() {
        return seq;
    }

    public String getAuthNumber() {
        return authNumber;
    }

    public int getTryCount() {
        return tryCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isVerified() {
        return verified;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.seq);
        dest.writeString(this.authNumber);
        dest.writeInt(this.tryCount);
        dest.writeLong(this.createdAt);
        // verified is sent as a single byte, 1 for true, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads seq, authNumber, tryCount, createdAt and verified in the same order writeToParcel
     * writes them.
     */
    protected GameAccountVerifyRequest(Parcel in) {
        this.seq = in.readLong();
        this.authNumber = in.readString();
        this.tryCount = in.readInt();
        this.createdAt = in.readLong();
        this.verified = in.readByte() != 0;
    }

    public static final Creator<GameAccountVerifyRequest> CREATOR = new Creator<GameAccountVerifyRequest>() {
        @Override
        public GameAccountVerifyRequest createFromParcel(Parcel source) {
            return new GameAccountVerifyRequest(source);
        }

        @Override
        public GameAccountVerifyRequest[] newArray(int size) {
            return new GameAccountVerifyRequest[size];
        }
    };
}
