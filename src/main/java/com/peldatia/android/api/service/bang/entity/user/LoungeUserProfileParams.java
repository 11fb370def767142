/*
 * Profile update parameters for a lounge. It adds a lounge number and its own user number to
 * MyProfileParams, written as two longs after the parent's parcel data.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;

public class LoungeUserProfileParams extends MyProfileParams {
    private long loungeNo;
    private long userNo;

    public LoungeUserProfileParams(String userName, String profileImagePath, long loungeNo, long userNo) {
        super(userName, profileImagePath);
        this.loungeNo = loungeNo;
        this.userNo = userNo;

    }

    /**
     * Reads only the parent's part from the parcel and takes loungeNo and userNo from the
     * arguments. Any trailing longs in the parcel are left unread; the protected constructor below
     * reads them instead.
     */
    public LoungeUserProfileParams(Parcel in, long loungeNo, long userNo) {
        super(in);
        this.loungeNo = loungeNo;
        this.userNo = userNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.loungeNo);
        dest.writeLong(this.userNo);
    }

    protected LoungeUserProfileParams(Parcel in) {
        super(in);
        this.loungeNo = in.readLong();
        this.userNo = in.readLong();
    }

    public static final Creator<LoungeUserProfileParams> CREATOR = new Creator<LoungeUserProfileParams>() {
        @Override
        public LoungeUserProfileParams createFromParcel(Parcel source) {
            return new LoungeUserProfileParams(source);
        }

        @Override
        public LoungeUserProfileParams[] newArray(int size) {
            return new LoungeUserProfileParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
