/*
 * Extends a lounge user profile with ranking details: a rank number, a newbie flag, an activity
 * count and the change from the previous rank. writeToParcel appends these fields after whatever
 * the parent writes, and the Parcel constructor reads them after super(in) has consumed the
 * parent's part. The parent and child read and write orders must therefore stay in step.
 */
package com.peldatia.android.api.service.bang.entity.lounge.majorusers;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;

public class RankingUserProfile extends LoungeUserProfile {

    private int rankNo;

    private boolean isNewbie;

    private int activeCount;

    public int getRankNo() {
        return rankNo;
    }

    public boolean isNewbie() {
        return isNewbie;
    }

    public int getDiffBetweenCurrentAndPreviousRankNo() {
        return diffBetweenCurrentAndPreviousRankNo;
    }

    private int diffBetweenCurrentAndPreviousRankNo;

    public RankingUserProfile() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.rankNo);
        // The flag travels as a byte, 1 for true and 0 for false; on reading, any nonzero byte
        // becomes true.
        dest.writeByte(this.isNewbie ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activeCount);
        dest.writeInt(this.diffBetweenCurrentAndPreviousRankNo);
    }

    protected RankingUserProfile(Parcel in) {
        super(in);
        this.rankNo = in.readInt();
        this.isNewbie = in.readByte() != 0;
        this.activeCount = in.readInt();
        this.diffBetweenCurrentAndPreviousRankNo = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RankingUserProfile> CREATOR = new Parcelable.Creator<RankingUserProfile>() {
        @Override
        public RankingUserProfile createFromParcel(Parcel source) {
            return new RankingUserProfile(source);
        }

        @Override
        public RankingUserProfile[] newArray(int size) {
            return new RankingUserProfile[size];
        }
    };
}
