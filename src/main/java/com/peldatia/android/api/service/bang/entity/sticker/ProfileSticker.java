/*
 * Describes one profile sticker by its image name and image URL and derives an int key from both
 * using the 17 and 31 hash-combining pattern. It also round-trips both strings through an Android
 * Parcel.
 */
package com.peldatia.android.api.service.bang.entity.sticker;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileSticker implements Parcelable {

    private String imageName;
    private String imageUrl;

    /**
     * Skips null fields. With both fields null the key is 17; with only a name it is 31 * 17 +
     * name.hashCode(), that is 527 plus that hash. The int arithmetic wraps on overflow, so the
     * key can be negative.
     */
    public int getKey() {
        int result = 17;
        if (imageName != null) {
            result = 31 * result + imageName.hashCode();
        }
        if (imageUrl != null) {
            result = 31 * result + imageUrl.hashCode();
        }
        return result;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ProfileSticker() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.imageName);
        dest.writeString(this.imageUrl);
    }

    protected ProfileSticker(Parcel in) {
        this.imageName = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<ProfileSticker> CREATOR = new Parcelable.Creator<ProfileSticker>() {
        @Override public ProfileSticker createFromParcel(Parcel source) {return new ProfileSticker(source);}

        @Override public ProfileSticker[] newArray(int size) {return new ProfileSticker[size];}
    };
}
