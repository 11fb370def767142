/*
 * Holds one attached media entry (a data string, an optional edited data string, a position, a
 * rotation and GIF/video flags) and passes it between Android components through a Parcel in a
 * fixed field order. Ordering and String equality both use only the data string. Sorting a list of
 * items therefore follows that string, and an item can be matched directly against a plain String.
 */
package com.peldatia.android.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

import java.io.Serializable;

public class AttachedPhotoItem implements Parcelable, Serializable, Comparable<AttachedPhotoItem> {
    /**
     * The key used by compareTo and by equals when the other side is a String.
     */
    String data;
    String editedData;
    int position;
    int rotate;
    boolean isGifImage;
    boolean isVideo;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getEditedData() {
        return editedData;
    }

    public void setEditedData(String editedData) {
        this.editedData = editedData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public boolean isGifImage() {
        return isGifImage;
    }

    public void setGifImage(boolean gifImage) {
        isGifImage = gifImage;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, position, rotate,
     * then the two flags as ints. Reordering either side shifts every field after the change.
     */
    public static final Parcelable.Creator<AttachedPhotoItem> CREATOR = new Parcelable.Creator<AttachedPhotoItem>() {
        public AttachedPhotoItem createFromParcel(Parcel source) {
            AttachedPhotoItem i = new AttachedPhotoItem();
            i.setData(source.readString());
            i.setEditedData(source.readString());
            i.setPosition(source.readInt());
            i.setRotate(source.readInt());
            // Flags travel as ints where 1 means true and any other value reads back as false.
            i.setGifImage(source.readInt() == 1);
            i.setVideo(source.readInt() == 1);
            return i;
        }

        public AttachedPhotoItem[] newArray(int size) {
            return new AttachedPhotoItem[size];
        }
    };

    public static Parcelable.Creator<AttachedPhotoItem> getCreator() {
        return CREATOR;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getData());
        dest.writeString(getEditedData());
        dest.writeInt(getPosition());
        dest.writeInt(getRotate());
        dest.writeInt(isGifImage() ? 1 : 0);
        dest.writeInt(isVideo() ? 1 : 0);
    }

    @Override
    public int compareTo(AttachedPhotoItem another) {
        // Only the data strings are compared, through compareNullSafe. Two items with the same
        // data compare as 0 whatever their position, rotation or flags.
        return StringUtils.compareNullSafe(getData(), another.getData());
    }

    @Override
    public boolean equals(Object o) {
        // Against a String, matches on the data string; for example, data "a.jpg" equals "a.jpg".
        // Any other argument falls back to Object.equals, which is identity.
        if (o instanceof String) {
            return StringUtils.isEqual(getData(), (String) o);
        }
        return super.equals(o);
    }

}
