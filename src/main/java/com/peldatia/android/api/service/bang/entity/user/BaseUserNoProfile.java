/*
 * Minimal user model that carries only a user number, plus two nested Parcelable value types for
 * online status and Q&A rank data that profile subclasses keep as fields. It extends
 * BaseObservable so data-binding subclasses can raise property changes. Its Parcelable form writes
 * only the user number. Subclasses call super.writeToParcel and super(in) before touching their
 * own fields, so the user number always heads the parcel and every read order must mirror its
 * write order exactly.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 이름, 프로필 이미지와 같은 프로필 관려 정보가 없는 회원 모델
 */

public class BaseUserNoProfile extends BaseObservable implements Parcelable {

    // @formatter:off
    @SerializedName(value = "userNo", alternate = "blockUserNo")
    private long userNo;
    /**
     * Gson fills the userNo field from either the "userNo" or the "blockUserNo" key, so both
     * response shapes land in the same field.
     */
    public void setUserNo(long userNo) { this.userNo = userNo; }
    // @formatter:on

    public BaseUserNoProfile() {
    }

    public BaseUserNoProfile(long userNo) {
        this.userNo = userNo;
    }

    public long getUserNo() {
        return userNo;
    }

    /**
     * Online state made of a status name and a hex color string without a leading '#'. Neither
     * field has a setter or a public constructor here.
     */
    public static class OnlineStatus implements Parcelable {
        private String status;

        private String color;

        /**
         * Prefixes '#' and parses the result, so "00ff00" becomes the int for "#00ff00". A null or
         * empty color yields 0, which BaseUserProfile.showOnlineStatus reads as no color. A string
         * Color.parseColor cannot read makes it throw IllegalArgumentException.
         */
        public int getColor() {
            return StringUtils.isNotEmpty(color) ? Color.parseColor("#" + color) : 0;
        }

        /**
         * A null or empty status means hidden. Otherwise the state is shown unless STATUS.nameOf
         * maps the name to OFFLINE, and since nameOf falls back to ONLINE, unrecognized names
         * count as shown.
         */
        public boolean showOnlineState() {
            if (StringUtils.isNotEmpty(status)) {
                return BaseUserProfile.STATUS.nameOf(status) != BaseUserProfile.STATUS.OFFLINE;
            }
            return false;
        }

        /*
         * Parcelable
         */
        protected OnlineStatus(Parcel in) {
            // Reads status and then color, the order writeToParcel writes them in; swapping one
            // side would put the color into status.
            status = in.readString();
            color = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(status);
            dest.writeString(color);
        }

        public static final Creator<OnlineStatus> CREATOR = new Creator<OnlineStatus>() {
            @Override
            public OnlineStatus createFromParcel(Parcel in) {
                return new OnlineStatus(in);
            }

            @Override
            public OnlineStatus[] newArray(int size) {
                return new OnlineStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    /**
     * Q&A rank snapshot: current points with class title, icon name and icon URL, then the same
     * four values for the next class. It offers getters only.
     */
    public static class QnAProfile implements Parcelable {
        long qnaPoint;
        String qnaClassTitle;
        String qnaClassIconName;
        String qnaClassIconUrl;

        public long getQnaPoint() { return qnaPoint; }
        public String getQnaClassTitle() { return qnaClassTitle; }
        public String getQnaClassIconName() { return qnaClassIconName; }
        public String getQnaClassIconUrl() { return qnaClassIconUrl; }

        long nextQnaPoint;
        String nextQnaClassTitle;
        String nextQnaClassIconName;
        String nextQnaClassIconUrl;

        public long getNextQnaPoint() { return nextQnaPoint; }
        public String getNextQnaClassTitle() { return nextQnaClassTitle; }
        public String getNextQnaClassIconName() { return nextQnaClassIconName; }
        public String getNextQnaClassIconUrl() { return nextQnaClassIconUrl; }


        /*
         * Parcelable
         */
        protected QnAProfile(Parcel in) {
            // Must match writeToParcel field for field: the current long and its three strings,
            // then the next long and its three strings.
            qnaPoint = in.readLong();
            qnaClassTitle = in.readString();
            qnaClassIconName = in.readString();
            qnaClassIconUrl = in.readString();
            nextQnaPoint = in.readLong();
            nextQnaClassTitle = in.readString();
            nextQnaClassIconName = in.readString();
            nextQnaClassIconUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(qnaPoint);
            dest.writeString(qnaClassTitle);
            dest.writeString(qnaClassIconName);
            dest.writeString(qnaClassIconUrl);
            dest.writeLong(nextQnaPoint);
            dest.writeString(nextQnaClassTitle);
            dest.writeString(nextQnaClassIconName);
            dest.writeString(nextQnaClassIconUrl);
        }

        public static final Creator<QnAProfile> CREATOR = new Creator<QnAProfile>() {
            @Override
            public QnAProfile createFromParcel(Parcel in) {
                return new QnAProfile(in);
            }

            @Override
            public QnAProfile[] newArray(int size) {
                return new QnAProfile[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userNo);
    }

    /**
     * Reads the single long written by writeToParcel. Subclass parcel constructors call this
     * first, so their reads start right after it.
     */
    protected BaseUserNoProfile(Parcel in) {
        this.userNo = in.readLong();
    }

    public static final Creator<BaseUserNoProfile> CREATOR = new Creator<BaseUserNoProfile>() {
        @Override
        public BaseUserNoProfile createFromParcel(Parcel source) {
            return new BaseUserNoProfile(source);
        }

        @Override
        public BaseUserNoProfile[] newArray(int size) {
            return new BaseUserNoProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
