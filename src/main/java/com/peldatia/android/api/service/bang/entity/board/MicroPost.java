/*
 * Identifies a created post by three numbers: lounge, board and post. It is Parcelable, and the
 * three longs are written and read in that fixed order. It has no public constructor, so in the
 * shown code instances come from a Parcel.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 작성된 포스트의 키셋
 */
public class MicroPost implements Parcelable {
    long loungeNo;
    long boardNo;
    long postNo;

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getPostNo() {
        return postNo;
    }

    /**
     * The order must match writeToParcel: loungeNo, boardNo, postNo.
     */
    protected MicroPost(Parcel in) {
        loungeNo = in.readLong();
        boardNo = in.readLong();
        postNo = in.readLong();
    }

    public static final Creator<MicroPost> CREATOR = new Creator<MicroPost>() {
        @Override
        public MicroPost createFromParcel(Parcel in) {
            return new MicroPost(in);
        }

        @Override
        public MicroPost[] newArray(int size) {
            return new MicroPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(loungeNo);
        dest.writeLong(boardNo);
        dest.writeLong(postNo);
    }
}
