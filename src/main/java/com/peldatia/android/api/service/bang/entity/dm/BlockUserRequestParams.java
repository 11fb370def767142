/*
 * Carries the number of the user to block as a Parcelable request body, in the JSON shape shown in
 * its Javadoc. The value is written to a Parcel and read back as a single long, so a round trip
 * leaves it unchanged.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <pre>
 * {
 *      "blockUserNo": 1
 * }
 * </pre>
 */
public class BlockUserRequestParams implements Parcelable {

    private long blockUserNo;

    /**
     * <pre>
     * {
     *      "blockUserNo": 1
     * }
     * </pre>
     */
    public BlockUserRequestParams(long blockUserNo) {
        this.blockUserNo = blockUserNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.blockUserNo);
    }

    /**
     * Leaves blockUserNo at 0, the default for a long.
     */
    public BlockUserRequestParams() {
    }

    protected BlockUserRequestParams(Parcel in) {
        this.blockUserNo = in.readLong();
    }

    public static final Creator<BlockUserRequestParams> CREATOR = new Creator<BlockUserRequestParams>() {
        @Override
        public BlockUserRequestParams createFromParcel(Parcel source) {
            return new BlockUserRequestParams(source);
        }

        @Override
        public BlockUserRequestParams[] newArray(int size) {
            return new BlockUserRequestParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
