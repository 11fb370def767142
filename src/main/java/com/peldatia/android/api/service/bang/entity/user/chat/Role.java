/*
 * Describes a member's role in a chat channel as an enum type, a numeric level and an image URL. A
 * missing or unrecognised type name becomes NORMAL_USER when reading, writing or parsing. Callers
 * therefore always get one of the four RoleType constants.
 */
package com.peldatia.android.api.service.bang.entity.user.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

public class Role implements Parcelable {
    private RoleType roleName;
    private long roleLevel;
    private String imageUrl;

    public Role() {
    }

    public RoleType getRoleName() {
        // An unset field reads as NORMAL_USER; for example, a Role built by the no-argument
        // constructor reports NORMAL_USER.
        return roleName == null ? RoleType.NORMAL_USER : roleName;
    }

    public long getRoleLevel() {
        return roleLevel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static enum RoleType {
        ADMIN, MASTER, SUBMASTER, NORMAL_USER;

        /**
         * Null or empty input returns NORMAL_USER. Otherwise each constant's name is compared in
         * declaration order and the first match wins. A name matching none of the four also falls
         * back to NORMAL_USER.
         */
        public static RoleType parseOf(String name) {
            if (StringUtils.isEmpty((CharSequence) name)) {
                return RoleType.NORMAL_USER;
            }

            for (RoleType roleType : RoleType.values()) {
                if (StringUtils.isEqual(name, roleType.name())) {
                    return roleType;
                }
            }

            return RoleType.NORMAL_USER;
        }
    }

    //parcelable implements.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as the constant's name, with null replaced by NORMAL_USER, so parseOf on the
        // reading side always receives a real name.
        dest.writeString((roleName == null ? RoleType.NORMAL_USER : roleName).name());
        dest.writeLong(this.roleLevel);
        dest.writeString(this.imageUrl);
    }

    protected Role(Parcel in) {
        // After this line roleName is never null, since parseOf never returns null.
        this.roleName = RoleType.parseOf(in.readString());
        this.roleLevel = in.readLong();
        this.imageUrl = in.readString();
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel source) {
            return new Role(source);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}
