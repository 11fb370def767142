/*
 * Holds a band's preview data and can be passed between Android components as a Parcelable. The
 * data covers its number and name, description, cover, theme color, member count, leader name,
 * member faces, and the certified and join-applied flags. The public constructor sets only the
 * number and name, while the Parcel constructor fills every field. The join-applied flag is the
 * only one with a setter.
 */
package com.peldatia.android.api.entity.band;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BandPreview implements Parcelable {

    private Long bandNo;
    private String name;
    private String description;
    private String cover;
    private String themeColor;
    private int memberCount;
    private String leaderName;
    private boolean showAdAgreement;
    /**
     * Starts empty, so an instance built by the public constructor returns an empty list rather
     * than null.
     */
    private List<String> memberFaceList = new ArrayList<>();
    private boolean isCertified;
    private boolean isJoinApplied;

    /**
     * The long is boxed into the Long field bandNo. All other fields keep their defaults: null
     * strings, 0, false and the empty list.
     */
    public BandPreview(long loungeNo, String name) {
        this.bandNo = loungeNo;
        this.name = name;
    }

    public Long getBandNo() {
        return bandNo;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public boolean isShowAdAgreement() {
        return showAdAgreement;
    }

    /**
     * Returns the internal list itself, so any change the caller makes shows up in this object.
     */
    public List<String> getMemberFaceList() {
        return memberFaceList;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public boolean isJoinApplied() {
        return isJoinApplied;
    }

    public void setJoinApplied(boolean joinApplied) {
        isJoinApplied = joinApplied;
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Booleans come back
     * from single bytes, where any nonzero byte means true.
     */
    protected BandPreview(Parcel in) {
        this.bandNo = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.cover = in.readString();
        this.themeColor = in.readString();
        this.memberCount = in.readInt();
        this.leaderName = in.readString();
        this.showAdAgreement = in.readByte() != 0;
        // A null list written by writeStringList comes back as null here and replaces the empty
        // default.
        this.memberFaceList = in.createStringArrayList();
        this.isCertified = in.readByte() != 0;
        this.isJoinApplied = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used so the boxed Long can also carry null, which writeLong could not.
        dest.writeValue(this.bandNo);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.cover);
        dest.writeString(this.themeColor);
        dest.writeInt(this.memberCount);
        dest.writeString(this.leaderName);
        dest.writeByte(this.showAdAgreement ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.memberFaceList);
        dest.writeByte(this.isCertified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isJoinApplied ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<BandPreview> CREATOR = new Parcelable.Creator<BandPreview>() {
        @Override
        public BandPreview createFromParcel(Parcel source) {
            return new BandPreview(source);
        }

        @Override
        public BandPreview[] newArray(int size) {
            return new BandPreview[size];
        }
    };
}
