/*
 * Bundles a lounge number with two ranked user sets and a moderator list so they can be passed
 * between Android components as one Parcelable. writeToParcel flattens the fields in the order
 * number, weekly set, legends set, moderators, and the Parcel constructor reads them back in that
 * same order. CREATOR is what the platform calls to rebuild an instance from a parcel.
 */
package com.peldatia.android.api.service.bang.entity.lounge.majorusers;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;

import java.util.List;

/**
 * 라운지 활동회원 목록을 나타내는 클래스
 */
public class ActiveUsers implements Parcelable {

    long loungeNo;

    RankingUsers weeklyActiveUsers;

    RankingUsers legendsActiveUsers;

    List<LoungeUserProfile> moderatorUsers;

    public long getLoungeNo() {
        return loungeNo;
    }

    public RankingUsers getWeeklyActiveUsers() {
        return weeklyActiveUsers;
    }

    public RankingUsers getLegendsActiveUsers() {
        return legendsActiveUsers;
    }

    public List<LoungeUserProfile> getModeratorUsers() {
        return moderatorUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because the parcel carries no
        // field names; swapping two writes would shift every later read.
        dest.writeLong(this.loungeNo);
        dest.writeParcelable(this.weeklyActiveUsers, flags);
        dest.writeParcelable(this.legendsActiveUsers, flags);
        dest.writeTypedList(this.moderatorUsers);
    }

    public ActiveUsers() {
    }

    protected ActiveUsers(Parcel in) {
        this.loungeNo = in.readLong();
        // The class loader of RankingUsers is passed so readParcelable can find that type and its
        // CREATOR when unparceling.
        this.weeklyActiveUsers = in.readParcelable(RankingUsers.class.getClassLoader());
        this.legendsActiveUsers = in.readParcelable(RankingUsers.class.getClassLoader());
        // Rebuilds the list with LoungeUserProfile.CREATOR to match writeTypedList above; a list
        // written as null comes back as null, not empty.
        this.moderatorUsers = in.createTypedArrayList(LoungeUserProfile.CREATOR);
    }

    public static final Parcelable.Creator<ActiveUsers> CREATOR = new Parcelable.Creator<ActiveUsers>() {
        @Override
        public ActiveUsers createFromParcel(Parcel source) {
            return new ActiveUsers(source);
        }

        @Override
        public ActiveUsers[] newArray(int size) {
            return new ActiveUsers[size];
        }
    };
}
