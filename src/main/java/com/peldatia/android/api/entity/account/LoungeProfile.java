/*
 * Deprecated profile that extends UserProfile with a Member, a Lounge and a local isChanged flag,
 * and passes through a Parcel. Only member and the lounge are written and read, in that order,
 * each with its own class loader. isChanged is not parceled, so it reads back as false after a
 * round trip.
 */
package com.peldatia.android.api.entity.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;

@Deprecated
public class LoungeProfile extends UserProfile implements Parcelable {

    // 멤버 정보
    public static class Member implements Parcelable {
        /**
         * Member keeps band and user numbers, a name and an image URL, and parcels them in
         * declaration order.
         */
        private long bandNo;
        private long userNo;
        private String name;
        private String profileImageUrl;

        public long getBandNo() {
            return bandNo;
        }

        public void setBandNo(long bandNo) {
            this.bandNo = bandNo;
        }

        public long getUserNo() {
            return userNo;
        }

        public void setUserNo(long userNo) {
            this.userNo = userNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProfileImageUrl() {
            return profileImageUrl;
        }

        public void setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Write order must match Member(Parcel): two longs, then name, then image URL.
            out.writeLong(bandNo);
            out.writeLong(userNo);
            out.writeString(name);
            out.writeString(profileImageUrl);
        }

        public static final Parcelable.Creator<Member> CREATOR
            = new Parcelable.Creator<Member>() {
            public Member createFromParcel(Parcel in) {
                return new Member(in);
            }

            public Member[] newArray(int size) {
                return new Member[size];
            }
        };

        /**
         * The only declared constructor reads from a Parcel, so Member has no no-argument
         * constructor.
         */
        Member(Parcel in) {
            bandNo = in.readLong();
            userNo = in.readLong();
            name = in.readString();
            profileImageUrl = in.readString();
        }

        // 번호, 이름, 프로필 이미지 URL 기반의 해시값
        public long getProfileNo() {
            // Sums userNo + 18 with the hash codes of name and image URL, using 1 for each null,
            // in long arithmetic. For example, userNo 100 with both null gives 120. Hash codes can
            // be negative, and different inputs can produce the same sum.
            long profileNo = userNo + 18;
            profileNo += name == null ? 1 : name.hashCode();
            profileNo += profileImageUrl == null ? 1 : profileImageUrl.hashCode();

            return profileNo;
        }

    };

    /**
     * May be null; writeParcelable and readParcelable carry null through.
     */
    private Member member;
    private Lounge band;
    /**
     * Held only in memory and never written to the Parcel.
     */
    private boolean isChanged;

    public Member getMember() {
        return member;
    }

    public Lounge getLounge() {
        return band;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lounge is written after member, and the constructor must read them in the same
        // order.
        out.writeParcelable(member, 0);
        out.writeParcelable(band, 0);
    }

    public static final Parcelable.Creator<LoungeProfile> CREATOR
        = new Parcelable.Creator<LoungeProfile>() {
        public LoungeProfile createFromParcel(Parcel in) {
            return new LoungeProfile(in);
        }

        public LoungeProfile[] newArray(int size) {
            return new LoungeProfile[size];
        }
    };

    protected LoungeProfile(Parcel in) {
        member = in.readParcelable(Member.class.getClassLoader());
        band = in.readParcelable(Lounge.class.getClassLoader());
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }
}
