/*
 * Holds three lists of lounge user profiles as a Parcelable: moderators, most active users and
 * founders. writeToParcel writes the three lists in that order, and the protected constructor
 * reads them back in the same order through LoungeUserProfile.CREATOR, so each read must line up
 * with its write.
 */
package com.peldatia.android.api.service.bang.entity.lounge.majorusers;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;

import java.util.List;

/**
 * 라운지 인기회원 목록을 나타내는 클래스
 */
public class MajorUsers implements Parcelable {

    List<LoungeUserProfile> moderatorUsers;

    List<LoungeUserProfile> mostActiveUsers;

    List<LoungeUserProfile> founderUsers;

    public List<LoungeUserProfile> getModeratorUsers() {
        return moderatorUsers;
    }

    public List<LoungeUserProfile> getMostActiveUsers() {
        return mostActiveUsers;
    }

    public List<LoungeUserProfile> getFounderUsers() {
        return founderUsers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as a length followed by its elements; a null list is written as a
        // marker and is read back as null rather than as an empty list.
        dest.writeTypedList(this.moderatorUsers);
        dest.writeTypedList(this.mostActiveUsers);
        dest.writeTypedList(this.founderUsers);
    }

    public MajorUsers() {
    }

    protected MajorUsers(Parcel in) {
        this.moderatorUsers = in.createTypedArrayList(LoungeUserProfile.CREATOR);
        this.mostActiveUsers = in.createTypedArrayList(LoungeUserProfile.CREATOR);
        this.founderUsers = in.createTypedArrayList(LoungeUserProfile.CREATOR);
    }

    public static final Parcelable.Creator<MajorUsers> CREATOR = new Parcelable.Creator<MajorUsers>() {
        @Override
        public MajorUsers createFromParcel(Parcel source) {
            return new MajorUsers(source);
        }

        @Override
        public MajorUsers[] newArray(int size) {
            return new MajorUsers[size];
        }
    };
}
