/*
 * Holds one entry of a popular lounge board list: the post keys, the title, the lounge name, a
 * comment count, image, video and vote flags, and an image URL. It is Parcelable, and
 * writeToParcel and the Parcel constructor handle the ten fields in the same order, which is also
 * the order of declaration. There is no public constructor, so in the shown code instances are
 * created only from a Parcel.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 인기 라운지 게시판
 */
public class PopularPost implements Parcelable {
    long loungeNo;
    long boardNo;
    long postNo;
    String title;

    String loungeName;
    int commentCount;
    boolean hasImage;
    boolean hasVideo;
    boolean hasVote;

    String imageUrl;

    protected PopularPost(Parcel in) {
        loungeNo = in.readLong();
        boardNo = in.readLong();
        postNo = in.readLong();
        title = in.readString();
        loungeName = in.readString();
        commentCount = in.readInt();
        // Each flag is one byte. Any nonzero value reads as true, which matches the 1 or 0 that
        // writeToParcel writes.
        hasImage = in.readByte() != 0;
        hasVideo = in.readByte() != 0;
        hasVote = in.readByte() != 0;
        imageUrl = in.readString();
    }

    public static final Creator<PopularPost> CREATOR = new Creator<PopularPost>() {
        @Override
        public PopularPost createFromParcel(Parcel in) {
            return new PopularPost(in);
        }

        @Override
        public PopularPost[] newArray(int size) {
            return new PopularPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A change to a field's type or position here must be copied into the Parcel constructor, or
     * every later field is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(loungeNo);
        dest.writeLong(boardNo);
        dest.writeLong(postNo);
        dest.writeString(title);
        dest.writeString(loungeName);
        dest.writeInt(commentCount);
        dest.writeByte((byte) (hasImage ? 1 : 0));
        dest.writeByte((byte) (hasVideo ? 1 : 0));
        dest.writeByte((byte) (hasVote ? 1 : 0));
        dest.writeString(imageUrl);
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getPostNo() {
        return postNo;
    }

    public String getTitle() {
        return title;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public String getImageUrl() {
        return imageUrl;
    }

}
