/*
 * Adds a single doThanks flag to BaseUserProfile and carries it as one byte after every inherited
 * parcel field.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 댓글 감정분석 루틴에서 사용하는 프로필
 */
public class EmotionUserProfile extends BaseUserProfile implements Parcelable {

    private boolean doThanks;

    public boolean isDoThanks() { return doThanks; }

    /**
     * super(in) must run first so the flag byte is read last, matching writeToParcel. Only a byte
     * equal to 1 reads as true, which agrees with the 1 or 0 that is written.
     */
    protected EmotionUserProfile(Parcel in) {
        super(in);
        this.doThanks = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.doThanks ? (byte) 1 : (byte) 0);
    }

    public static final Creator<EmotionUserProfile> CREATOR = new Creator<EmotionUserProfile>() {
        @Override
        public EmotionUserProfile createFromParcel(Parcel in) {
            return new EmotionUserProfile(in);
        }

        @Override
        public EmotionUserProfile[] newArray(int size) {
            return new EmotionUserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
