/*
 * Profile of a game-matching member. It adds member and post numbers, a game id, API and
 * verification flags, and a list of named properties to BaseUserProfile. Property is a small
 * Parcelable holding a parameter name and a numeric code; its label and value are filled only from
 * a parcel. The member and post numbers are boxed Longs so they can be absent, and their getters
 * turn absence into 0. These fields are appended to the parcel after the inherited ones.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.ParcelValues;

import java.util.ArrayList;
import java.util.List;

public class LfgUserProfile extends BaseUserProfile implements Parcelable {
    public static class Property implements Parcelable {
        public String getParameterName() {
            return parameterName;
        }

        public String getLabel() {
            return label;
        }

        public long getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        String parameterName;
        String label;
        long code;
        String value;

        /**
         * Sets only the name and the code; label and value stay null until a parcel supplies them.
         */
        public Property(String parameterName, long code) {
            this.parameterName = parameterName;
            this.code = code;
        }

        protected Property(Parcel in) {
            this.parameterName = in.readString();
            this.label = in.readString();
            this.code = in.readLong();
            this.value = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.parameterName);
            dest.writeString(this.label);
            dest.writeLong(this.code);
            dest.writeString(this.value);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Property> CREATOR = new Creator<Property>() {
            @Override
            public Property createFromParcel(Parcel source) {
                return new Property(source);
            }

            @Override
            public Property[] newArray(int size) {
                return new Property[size];
            }
        };
    }

    /**
     * A null member number, meaning it was never set, reads as 0; getPostNo treats postNo the same
     * way.
     */
    public long getLfgMemberNo() {
        return lfgMemberNo != null ? lfgMemberNo : 0L;
    }

    public long getPostNo() {
        return postNo != null ? postNo : 0L;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isEnableApi() {
        return enableApi;
    }

    public boolean isVerified() {
        return verified;
    }

    public List<Property> getProperties() { return properties; }

    /**
     * Creates the list on first use. A profile built with the gameId constructor therefore starts
     * with null properties, and getProperties returns null until something is added.
     */
    public void addProperties(Property property) {
        if(properties == null) {
            properties = new ArrayList<>();
        }
        properties.add(property);
    }
    Long lfgMemberNo;
    Long postNo;
    String gameId;
    boolean enableApi;
    boolean verified;


    List<Property> properties;

    public LfgUserProfile(String gameId) {
        this.gameId = gameId;
    }

    /**
     * The boxed numbers must be read with ParcelValues.readLong to pair with
     * ParcelValues.writeLong. The property list is read with Property's class loader, and a null
     * list written by writeList comes back as null.
     */
    protected LfgUserProfile(Parcel in) {
        super(in);
        lfgMemberNo = ParcelValues.readLong(in);
        postNo = ParcelValues.readLong(in);
        gameId = in.readString();
        enableApi = in.readByte() == 1;
        verified = in.readByte() == 1;
        properties = in.readArrayList(Property.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelValues.writeLong(dest, lfgMemberNo);
        ParcelValues.writeLong(dest, postNo);
        dest.writeString(gameId);
        dest.writeByte((byte) (enableApi ? 1 : 0));
        dest.writeByte((byte) (verified ? 1 : 0));
        dest.writeList(properties);
    }

    public static final Creator<LfgUserProfile> CREATOR = new Creator<LfgUserProfile>() {
        @Override
        public LfgUserProfile createFromParcel(Parcel source) {
            return new LfgUserProfile(source);
        }

        @Override
        public LfgUserProfile[] newArray(int size) {
            return new LfgUserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
