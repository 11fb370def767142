/*
 * Summarises one recent LFG post: its lounge, board and post numbers, the posting member's
 * profile, member counts and a message. The object is passed between components as a Parcel.
 * getNeedPlayer derives the filled-slot label from the two counts. Write and read order must
 * match: three longs, two ints, the message, then the nested profile.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;

public class RecentLfgEvent implements Parcelable {
    long loungeNo;
    long boardNo;
    long postNo;
    LfgUserProfile postLFGMember;
    int maxMemberCount;
    int remainingMemberCount;
    String message;

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getPostNo() {
        return postNo;
    }

    public LfgUserProfile getPostLFGMember() {
        return postLFGMember;
    }

    public String getNeedPlayer() {
        // Filled slots are max minus remaining, so max 4 with remaining 1 gives "3/4". A remaining
        // count above max yields a negative first number.
        return String.format("%d/%d", (maxMemberCount - remainingMemberCount), maxMemberCount);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeLong(this.boardNo);
        dest.writeLong(this.postNo);
        dest.writeInt(this.maxMemberCount);
        dest.writeInt(this.remainingMemberCount);
        dest.writeString(this.message);
        // The profile is parceled last and is read back with LfgUserProfile's class loader; moving
        // it in one method but not the other would misalign every later read.
        dest.writeParcelable(this.postLFGMember, flags);
    }

    protected RecentLfgEvent(Parcel in) {
        this.loungeNo = in.readLong();
        this.boardNo = in.readLong();
        this.postNo = in.readLong();
        this.maxMemberCount = in.readInt();
        this.remainingMemberCount = in.readInt();
        this.message = in.readString();
        this.postLFGMember = in.readParcelable(LfgUserProfile.class.getClassLoader());
    }

    public static final Creator<RecentLfgEvent> CREATOR = new Creator<RecentLfgEvent>() {
        @Override
        public RecentLfgEvent createFromParcel(Parcel source) {
            return new RecentLfgEvent(source);
        }

        @Override
        public RecentLfgEvent[] newArray(int size) {
            return new RecentLfgEvent[size];
        }
    };
}
