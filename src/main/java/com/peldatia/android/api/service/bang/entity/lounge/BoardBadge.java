/*
 * A badge for a board target, holding a target type string, an update time and a board number. Its
 * only constructor reads from a Parcel. The raw type string is kept as is and turned into a
 * BADGE_TYPE each time getTargetType is called. Fields are written and read as string, long, long.
 */
package com.peldatia.android.api.service.bang.entity.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

public class BoardBadge implements Parcelable {
    String targetType; // "BOARD" "ALL_POSTS" "WIKI"
    long updatedAt;
    long boardNo;

    protected BoardBadge(Parcel in) {
        this.targetType = in.readString();
        this.updatedAt = in.readLong();
        this.boardNo = in.readLong();
    }

    public static final Creator<BoardBadge> CREATOR = new Creator<BoardBadge>() {
        @Override
        public BoardBadge createFromParcel(Parcel source) {
            return new BoardBadge(source);
        }

        @Override
        public BoardBadge[] newArray(int size) {
            return new BoardBadge[size];
        }
    };

    /**
     * Parses on every call. Any string not equal to a constant name, including null, maps to
     * UNKNOWN.
     */
    public BADGE_TYPE getTargetType() {
        return BADGE_TYPE.nameOf(targetType);
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public enum BADGE_TYPE {
        BOARD, ALL_POSTS, WIKI, UNKNOWN;

        /**
         * Matches on name(), so the input must equal a constant name such as "ALL_POSTS" to avoid
         * UNKNOWN.
         */
        public static BADGE_TYPE nameOf(String from) {
            for (BADGE_TYPE badge_type : BADGE_TYPE.values()) {
                if (StringUtils.isEqual(badge_type.name(), from)) {
                    return badge_type;
                }
            }
            return UNKNOWN;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetType);
        dest.writeLong(this.updatedAt);
        dest.writeLong(this.boardNo);
    }
}
