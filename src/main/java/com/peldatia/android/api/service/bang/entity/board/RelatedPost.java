/*
 * Points to a related post by lounge, board and post number and carries its title and attached
 * image URL, so it can be parceled between components.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

public class RelatedPost implements Parcelable {

    /**
     * Declared ahead of the fields but reads them in the order writeToParcel writes: three longs,
     * then title, then imageUrl. Both methods must change together when a field is added.
     */
    protected RelatedPost(Parcel in) {
        this.loungeNo = in.readLong();
        this.boardNo = in.readLong();
        this.postNo = in.readLong();
        this.title = in.readString();
        this.imageUrl = in.readString();
    }

    long loungeNo;        // 개별 라운지 번호
    long boardNo;        // 개별 게시판  번호
    long postNo;        // 개별 게시글  번호
    String title;        // 관련글 Title
    String imageUrl;     // 관련 글 첨부 이미지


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

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeLong(this.boardNo);
        dest.writeLong(this.postNo);
        dest.writeString(this.title);
        // writeString accepts null, and readString returns it as null, so a post with no image
        // survives the round trip.
        dest.writeString(this.imageUrl);
    }

    public static final Creator<RelatedPost> CREATOR = new Creator<RelatedPost>() {
        @Override
        public RelatedPost createFromParcel(Parcel source) {
            return new RelatedPost(source);
        }

        @Override
        public RelatedPost[] newArray(int size) {
            return new RelatedPost[size];
        }
    };
}
