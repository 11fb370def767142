/*
 * Wraps a list of ProfileSticker objects and moves it across an Android Parcel as a typed list.
 * Each element is written and rebuilt by ProfileSticker's own Parcel code.
 */
package com.peldatia.android.api.service.bang.entity.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProfileStickers implements Parcelable {

    private List<ProfileSticker> userImages;

    public List<ProfileSticker> getUserImages() {
        return userImages;
    }

    public ProfileStickers() {
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(this.userImages);
    }

    protected ProfileStickers(Parcel in) {
        // A null list written by writeTypedList is read back as null, so callers of getUserImages
        // must handle null as well as an empty list.
        this.userImages = in.createTypedArrayList(ProfileSticker.CREATOR);
    }

    public static final Parcelable.Creator<ProfileStickers> CREATOR = new Parcelable.Creator<ProfileStickers>() {
        @Override public ProfileStickers createFromParcel(Parcel source) {return new ProfileStickers(source);}

        @Override public ProfileStickers[] newArray(int size) {return new ProfileStickers[size];}
    };
}
