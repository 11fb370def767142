/*
 * Holds a titled group of lounges with a layout hint, and passes the group between Android
 * components as a Parcelable. The layout is kept as raw text and is turned into the LAYOUT enum
 * only when read, so any unrecognised value reads as DEFAULT. The Parcel constructor and
 * writeToParcel must keep the same field order: the description first, then the typed lounge list.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

import java.util.List;

public class LoungeGroup implements Parcelable {
    public enum LAYOUT {
        DEFAULT,
        WIDE;

        /**
         * Scans the constants in declaration order and returns the first whose name
         * StringUtils.isEqual accepts; for example "WIDE" gives WIDE, while "GRID" matches nothing
         * and gives DEFAULT.
         */
        public static LAYOUT nameOf(String name) {
            for (LAYOUT layout : LAYOUT.values() ) {
                if(StringUtils.isEqual(name, layout.name())) {
                    return layout;
                }
            }
            return DEFAULT;
        }
    }

    String layout;
    String description;
    List<Lounge> loungeList;

    protected LoungeGroup(Parcel in) {
        description = in.readString();
        loungeList = in.createTypedArrayList(Lounge.CREATOR);
    }

    /**
     * Converts on every call, so a missing or unknown layout string reads as DEFAULT.
     */
    public LAYOUT getLayout() {
        return LAYOUT.nameOf(layout);
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Lounge> getLoungeList() {
        return loungeList;
    }
    public void setLoungeList(List<Lounge> loungeList) {
        this.loungeList = loungeList;
    }

    public static final Creator<LoungeGroup> CREATOR = new Creator<LoungeGroup>() {
        @Override
        public LoungeGroup createFromParcel(Parcel in) {
            return new LoungeGroup(in);
        }

        @Override
        public LoungeGroup[] newArray(int size) {
            return new LoungeGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeTypedList(loungeList);
    }
}
