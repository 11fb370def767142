/*
 * Nickname color item that adds a start color, an end color, a gradient flag and a preview image
 * URL to the base Inventory fields. getColorOrigin exposes the raw start-color string, while
 * getColor hands the flag and both strings to ColorParser to get int colors. The Inventory
 * deserializer chooses this class for itemCategory "PROFILE_NAME_COLOR".
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.helper.ColorParser;

/**
 * 유저가 보유하고 있는 색상(닉네임 색깔) 오브젝트.
 */
public class NameColorInventory extends Inventory {

    /**
     * color 정보 문자열 (단 색상 혹은 gradation 시작 색상)
     */
    private String color;

    /**
     * 그라데이션 색상의 끝 색상
     */
    private String endColor;

    /** 그라디언트 색 여부 (true: 그라디언트 색) */
    boolean         profileNameColorGradation;

    /**
     * 미리보기 이미지.
     */
    private String imageUrl;

    public String getColorOrigin() {
        return color;
    }

    /**
     * Always builds a two-element array of start and end strings, even when the flag is false, and
     * leaves it to ColorParser to decide from the flag how to use them; endColor may be null here.
     */
    public int[] getColor() {
        return ColorParser.parseColors(profileNameColorGradation, new String[] { color, endColor });
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isProfileNameColorGradation() {
        return profileNameColorGradation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.color);
        dest.writeString(this.endColor);
        dest.writeByte(this.profileNameColorGradation ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageUrl);
    }

    public NameColorInventory() {
    }

    protected NameColorInventory(Parcel in) {
        super(in);
        this.color = in.readString();
        this.endColor = in.readString();
        this.profileNameColorGradation = in.readByte() != 0;
        this.imageUrl = in.readString();
    }

    public static final Creator<NameColorInventory> CREATOR = new Creator<NameColorInventory>() {
        @Override
        public NameColorInventory createFromParcel(Parcel source) {
            return new NameColorInventory(source);
        }

        @Override
        public NameColorInventory[] newArray(int size) {
            return new NameColorInventory[size];
        }
    };
}
