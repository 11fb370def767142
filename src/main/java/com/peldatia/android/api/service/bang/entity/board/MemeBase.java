/*
 * Represents one meme image in an upload flow: an image URL, optional photo metadata and an isNew
 * flag. These are exposed through PhotoUploadAware, which includes setters for the URL and the
 * metadata. It is Parcelable and writes the flag, the URL and the metadata in that order.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;

public class MemeBase implements Parcelable, PhotoUploadAware {
    /**
     * transient keeps this flag out of Java serialization and out of Gson's default field mapping.
     * writeToParcel still writes it, so the flag survives transfers through a Parcel.
     */
    transient boolean isNew;
    String imageUrl;

    @Override
    public boolean isNew() {
        return isNew;
    }

    @Override
    public String getKey() {
        // Derives the key from hashCode, which this class does not override, so the key is tied to
        // the object instance. Two MemeBase objects with the same URL usually get different keys,
        // and a copy rebuilt from a Parcel gets a new key.
        return String.valueOf(hashCode());
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public PhotoMetadata getMetadata() {
        return metadata;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void setMetadata(PhotoMetadata metadata) {
        this.metadata = metadata;
    }

    public MemeBase(String imageUrl, PhotoMetadata metadata, boolean isNew) {
        this.isNew = isNew;
        this.metadata = metadata;
        this.imageUrl = imageUrl;
    }

    /**
     * Leaves metadata null until setMetadata is called.
     */
    public MemeBase(String imageUrl, boolean isNew) {
        this.isNew = isNew;
        this.imageUrl = imageUrl;
    }

    PhotoMetadata metadata;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isNew ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.metadata, flags);
    }

    protected MemeBase(Parcel in) {
        this.isNew = in.readByte() != 0;
        this.imageUrl = in.readString();
        this.metadata = in.readParcelable(PhotoMetadata.class.getClassLoader());
    }

    public static final Creator<MemeBase> CREATOR = new Creator<MemeBase>() {
        @Override
        public MemeBase createFromParcel(Parcel source) {
            return new MemeBase(source);
        }

        @Override
        public MemeBase[] newArray(int size) {
            return new MemeBase[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
