/*
 * Describes one stat-linked account tied to a lounge: its number, its name, its icon, the allowed
 * platforms and regions, and a hint string for the ID field. Scalar fields cross an Android Parcel
 * through typed writes. The two lists go through the generic writeList and readArrayList path,
 * which uses the element classes' class loaders to resolve items on read.
 */
package com.peldatia.android.api.service.bang.entity.profile.account.form;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

import java.util.List;

public class StatAccountForm implements Parcelable {

    private long loungeNo;
    private String loungeName;
    /**
     * Exposed through getPlatformList rather than through a getter named after the field.
     */
    private List<Lounge.LoungeGamePlatform> gamePlatformResponses;
    private String iconUrl;
    private List<Lounge.LoungeGameRegion> regionList;
    private String idPlaceHolder;

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public List<Lounge.LoungeGamePlatform> getPlatformList() {
        return gamePlatformResponses;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<Lounge.LoungeGameRegion> getRegionList() {
        return regionList;
    }

    public String getIdPlaceHolder() {
        return idPlaceHolder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeString(this.loungeName);
        // writeList tags each element with its type, so platform and region items must be values
        // Parcel can write generically. A null list is written as a null marker and reads back as
        // null.
        dest.writeList(this.gamePlatformResponses);
        dest.writeString(this.iconUrl);
        dest.writeList(this.regionList);
        dest.writeString(this.idPlaceHolder);
    }

    public StatAccountForm() {
    }

    /**
     * Reads in the same order writeToParcel writes: number, name, platforms, icon, regions,
     * placeholder. The class loader of each list's element class lets unparceling find those
     * classes.
     */
    protected StatAccountForm(Parcel in) {
        this.loungeNo = in.readLong();
        this.loungeName = in.readString();
        // readArrayList returns a raw ArrayList, so this assignment relies on an unchecked
        // conversion. Element types are not checked when the list is read.
        this.gamePlatformResponses = in.readArrayList(Lounge.LoungeGamePlatform.class.getClassLoader());
        this.iconUrl = in.readString();
        this.regionList = in.readArrayList(Lounge.LoungeGameRegion.class.getClassLoader());
        this.idPlaceHolder = in.readString();
    }

    public static final Parcelable.Creator<StatAccountForm> CREATOR = new Parcelable.Creator<StatAccountForm>() {
        @Override
        public StatAccountForm createFromParcel(Parcel source) {
            return new StatAccountForm(source);
        }

        @Override
        public StatAccountForm[] newArray(int size) {
            return new StatAccountForm[size];
        }
    };
}
