/*
 * Carries a band's number, name and cover as a Parcelable so they can be passed between Android
 * components. The class has no public constructor and no setters, and its fields are
 * package-private.
 */
package com.peldatia.android.api.entity.band;

import android.os.Parcel;
import android.os.Parcelable;

public class BandMicro implements Parcelable {
    long bandNo;
    String name;
    String cover;

    /**
     * Returns bandNo under the lounge name.
     */
    public long getLoungeNo() {
        return bandNo;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    /*
      PARCELABLE
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long is boxed and written with writeValue, so the Parcel constructor must read it
        // back with readValue, cast it to Long, and keep the same field order.
        dest.writeValue(this.bandNo);
        dest.writeString(this.name);
        dest.writeString(this.cover);
    }

    protected BandMicro(Parcel in) {
        this.bandNo = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.cover = in.readString();
    }

    public static final Creator<BandMicro> CREATOR = new Creator<BandMicro>() {
        @Override
        public BandMicro createFromParcel(Parcel source) {
            return new BandMicro(source);
        }

        @Override
        public BandMicro[] newArray(int size) {
            return new BandMicro[size];
        }
    };
}
