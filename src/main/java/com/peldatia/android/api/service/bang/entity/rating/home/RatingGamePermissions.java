/*
 * Keeps the permission names granted for a game as a list of strings and answers whether review
 * deletion is among them. isHaveDeletePermission converts each string through
 * RatingGamePermission.parseOf, so any name that matches no constant becomes UNKNOWN and is
 * ignored. The list itself is parceled as a string list and rebuilt with createStringArrayList.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.StringUtils;

import java.util.List;

/**
 * 사용자 권한 평점관련 권한 저장
 */
public class RatingGamePermissions implements Parcelable{
    private List<String> gamePermissionList;

    public List<String> getGamePermissionList() {
        return gamePermissionList;
    }

    /**
     * 한줄평 삭제 권한 허용여부
     */
    public boolean isHaveDeletePermission() {
        // A null list means no permissions, so the method answers false instead of letting the
        // loop throw a NullPointerException.
        if(getGamePermissionList() == null) {
            return false;
        }

        // Stops at the first entry that parses to REVIEW_DELETE. For example, ["FOO",
        // "REVIEW_DELETE"] returns true on the second entry, while ["FOO"] or an empty list falls
        // through to false.
        for(String gamePermission : getGamePermissionList()) {
            RatingGamePermission ratingGamePermission = RatingGamePermission.parseOf(gamePermission);
            if(ratingGamePermission == RatingGamePermission.REVIEW_DELETE) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.gamePermissionList);
    }

    public RatingGamePermissions() {
    }

    protected RatingGamePermissions(Parcel in) {
        this.gamePermissionList = in.createStringArrayList();
    }

    public static final Parcelable.Creator<RatingGamePermissions> CREATOR = new Parcelable.Creator<RatingGamePermissions>() {
        @Override
        public RatingGamePermissions createFromParcel(Parcel source) {
            return new RatingGamePermissions(source);
        }

        @Override
        public RatingGamePermissions[] newArray(int size) {
            return new RatingGamePermissions[size];
        }
    };

    /**
     * The recognised permission names, with UNKNOWN as the fallback for anything that matches none
     * of them.
     */
    public static enum RatingGamePermission {
        REVIEW_DELETE,
        UNKNOWN;

        public static RatingGamePermission parseOf(String permissionName) {
            // Names that StringUtils.isEmpty reports as empty go straight to UNKNOWN without
            // scanning.
            if(StringUtils.isEmpty((CharSequence) permissionName)) {
                return UNKNOWN;
            }
            // Compares against each constant's name(), so the string "UNKNOWN" itself also maps to
            // UNKNOWN through the loop.
            for(RatingGamePermission permission : values()) {
                if(StringUtils.isEqual(permission.name(), permissionName)) {
                    return permission;
                }
            }
            return UNKNOWN;
        }
    }
}
