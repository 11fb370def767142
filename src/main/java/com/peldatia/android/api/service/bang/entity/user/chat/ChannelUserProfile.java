/*
 * Models a user as seen inside a chat channel, adding a Role to the base profile fields and
 * answering whether that user is the channel master. Parceling writes the base fields through
 * super and then the role, and the Parcel constructor reads them in that same order.
 */
package com.peldatia.android.api.service.bang.entity.user.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;

public class ChannelUserProfile extends BaseUserProfile implements Parcelable {
    private Role role;

    public ChannelUserProfile() {
        super();
    }

    /**
     * Role stays null after either public constructor until setRole is called.
     */
    public ChannelUserProfile(long userId, String name, String imageUrl, String statusMessage, boolean anonymity, UserProfile.Badge statusImage, String country) {
        super(userId, name, imageUrl, statusMessage, anonymity, statusImage, country);
    }

    /*
         Parcelable implementation
          */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Flags pass through to Role.writeToParcel; a null role is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.role, flags);
    }

    protected ChannelUserProfile(Parcel in) {
        super(in);
        this.role = in.readParcelable(Role.class.getClassLoader());
    }

    public static final Creator<ChannelUserProfile> CREATOR = new Creator<ChannelUserProfile>() {
        @Override
        public ChannelUserProfile createFromParcel(Parcel source) {
            return new ChannelUserProfile(source);
        }

        @Override
        public ChannelUserProfile[] newArray(int size) {
            return new ChannelUserProfile[size];
        }
    };

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * A null role counts as not master. Role.getRoleName maps an unset name to NORMAL_USER, so the
     * enum comparison never sees null.
     */
    public boolean isMaster() {
        return role != null && role.getRoleName() == Role.RoleType.MASTER;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
