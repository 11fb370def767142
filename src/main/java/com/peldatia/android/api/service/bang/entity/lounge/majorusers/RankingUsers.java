/*
 * Describes one ranking: three long date values, an int period and the list of ranked profiles.
 * The fields are written in declaration order, and the Parcel constructor reads them back in the
 * same order. The list is rebuilt through RankingUserProfile.CREATOR, so its elements come back as
 * RankingUserProfile and not as the parent type. ActiveUsers embeds two instances of this class.
 */
package com.peldatia.android.api.service.bang.entity.lounge.majorusers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 라운지 활동회원 목록을 나타내는 클래스
 */
public class RankingUsers implements Parcelable {

    private long exposeDate;

    private long startDate;

    private long endDate;

    private int period;

    private List<RankingUserProfile> rankingList;

    public long getExposeDate() {
        return exposeDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getPeriod() {
        return period;
    }

    public List<RankingUserProfile> getRankingList() {
        return rankingList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.exposeDate);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeInt(this.period);
        dest.writeTypedList(this.rankingList);
    }

    public RankingUsers() {
    }

    protected RankingUsers(Parcel in) {
        this.exposeDate = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.period = in.readInt();
        // For each element, the subclass CREATOR reads the parent fields and then the four ranking
        // fields, matching what writeTypedList wrote.
        this.rankingList = in.createTypedArrayList(RankingUserProfile.CREATOR);
    }

    public static final Parcelable.Creator<RankingUsers> CREATOR = new Parcelable.Creator<RankingUsers>() {
        @Override
        public RankingUsers createFromParcel(Parcel source) {
            return new RankingUsers(source);
        }

        @Override
        public RankingUsers[] newArray(int size) {
            return new RankingUsers[size];
        }
    };
}
