/*
 * A lounge record with a number, a name, two image URLs and three flags, exposed only through
 * getters and parceled as a Parcelable. The public no-argument constructor leaves every field at
 * its default, so instances built that way read as 0, null and false until the fields are filled
 * another way. writeToParcel and the Parcel constructor share one field order: long, three
 * strings, then three flag bytes. Adding a field means adding it at the same position in both
 * methods.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

public class ExclusionLounge implements Parcelable {
    private long loungeNo;
    private String loungeName;
    private String iconUrl;
    private String postDefaultImageUrl;
    /**
     * The three flags are parceled one byte each, in the order newLounge, plugLounge, isPinned.
     */
    private boolean newLounge;
    private boolean plugLounge;
    private boolean isPinned;

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPostDefaultImageUrl() {
        return postDefaultImageUrl;
    }

    public boolean isNewLounge() {
        return newLounge;
    }

    public boolean isPlugLounge() {
        return plugLounge;
    }

    public boolean isPinned() {
        return isPinned;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeString(this.loungeName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.postDefaultImageUrl);
        // Each boolean becomes a byte, 1 or 0.
        dest.writeByte(this.newLounge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.plugLounge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPinned ? (byte) 1 : (byte) 0);
    }

    public ExclusionLounge() {
    }

    /**
     * Mirrors writeToParcel's order. Any nonzero flag byte reads as true.
     */
    protected ExclusionLounge(Parcel in) {
        this.loungeNo = in.readLong();
        this.loungeName = in.readString();
        this.iconUrl = in.readString();
        this.postDefaultImageUrl = in.readString();
        this.newLounge = in.readByte() != 0;
        this.plugLounge = in.readByte() != 0;
        this.isPinned = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ExclusionLounge> CREATOR = new Parcelable.Creator<ExclusionLounge>() {
        @Override
        public ExclusionLounge createFromParcel(Parcel source) {
            return new ExclusionLounge(source);
        }

        @Override
        public ExclusionLounge[] newArray(int size) {
            return new ExclusionLounge[size];
        }
    };
}
