/*
 * Holds the signed-in user's own profile: all of UserProfile plus account data such as a ban flag,
 * login and notification timestamps, country, name-change count, post and comment totals, an admin
 * flag and a bio length. Outside code can only read these fields, and the Parcel constructor is
 * the only shown code that assigns them. Parceling builds on UserProfile: the parent's data goes
 * first and this class's ten values follow, read back in the same order after super(in).
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;

public class MyProfile extends UserProfile {
    private long bandUserNo;

    private long lastNotifiedAt;

    private boolean banned;

    private long lastLoggedInAt;

    private String country;

    private int userNameChangeCount;

    private long postCount;

    private long commentCount;

    private boolean admin;

    private int bioLength;

    public MyProfile() {
    }

    public long getBandUserNo() {
        return bandUserNo;
    }

    public long getLastNotifiedAt() {
        return lastNotifiedAt;
    }

    public boolean isBanned() {
        return banned;
    }

    public long getLastLoggedInAt() {
        return lastLoggedInAt;
    }

    public String getCountry() {
        return this.country;
    }

    public int getUserNameChangeCount() {
        return userNameChangeCount;
    }

    public long getPostCount() {
        return postCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public boolean isAdmin() {
        return admin;
    }

    public int getBioLength() {
        return bioLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must come first because the Parcel constructor calls super(in) before
        // reading anything of its own, and a new field must go at the same position in both
        // methods.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.bandUserNo);
        dest.writeLong(this.lastNotifiedAt);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.banned ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastLoggedInAt);
        dest.writeString(this.country);
        dest.writeInt(this.userNameChangeCount);
        dest.writeLong(this.postCount);
        dest.writeLong(this.commentCount);
        dest.writeByte(this.admin ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bioLength);
    }

    protected MyProfile(Parcel in) {
        super(in);
        this.bandUserNo = in.readLong();
        this.lastNotifiedAt = in.readLong();
        this.banned = in.readByte() != 0;
        this.lastLoggedInAt = in.readLong();
        this.country = in.readString();
        this.userNameChangeCount = in.readInt();
        this.postCount = in.readLong();
        this.commentCount = in.readLong();
        this.admin = in.readByte() != 0;
        this.bioLength = in.readInt();
    }

    /**
     * Shadows UserProfile.CREATOR, so unparceling through MyProfile gives a MyProfile with the
     * extra fields rather than a plain UserProfile.
     */
    public static final Creator<MyProfile> CREATOR = new Creator<MyProfile>() {
        @Override
        public MyProfile createFromParcel(Parcel source) {
            return new MyProfile(source);
        }

        @Override
        public MyProfile[] newArray(int size) {
            return new MyProfile[size];
        }
    };
}
