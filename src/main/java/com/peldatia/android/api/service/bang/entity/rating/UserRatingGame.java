/*
 * Describes a game together with one user's rating and reviews of it, and moves between components
 * as a Parcel. The review list is written with writeTypedList in the middle of the field sequence.
 * The protected constructor must therefore rebuild it with RatingSimpleGameReview.CREATOR at that
 * same position before reading the URLs and the rating.
 */
package com.peldatia.android.api.service.bang.entity.rating;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserRatingGame implements Parcelable{
    private long gameNo;
    private String title;
    private long loungeNo;
    private List<RatingSimpleGameReview> gameReviewList;
    private String iconUrl;
    private String coverUrl;
    /**
     * This is a primitive float, unlike RatingGame's boxed myRating, so an absent value reads as 0
     * rather than null.
     */
    private float rating;

    public long getGameNo() {
        return gameNo;
    }

    public String getTitle() {
        return title;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public List<RatingSimpleGameReview> getGameReviewList() {
        return gameReviewList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public float getRating() {
        return rating;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gameNo);
        dest.writeString(this.title);
        dest.writeLong(this.loungeNo);
        // Each element is written through its own writeToParcel. A null list is written as a
        // marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.gameReviewList);
        dest.writeString(this.iconUrl);
        dest.writeString(this.coverUrl);
        dest.writeFloat(this.rating);
    }

    public UserRatingGame() {
    }

    /**
     * Reads back in writeToParcel's order. Moving the list read would make the following strings
     * consume list bytes.
     */
    protected UserRatingGame(Parcel in) {
        this.gameNo = in.readLong();
        this.title = in.readString();
        this.loungeNo = in.readLong();
        this.gameReviewList = in.createTypedArrayList(RatingSimpleGameReview.CREATOR);
        this.iconUrl = in.readString();
        this.coverUrl = in.readString();
        this.rating = in.readFloat();
    }

    public static final Parcelable.Creator<UserRatingGame> CREATOR = new Parcelable.Creator<UserRatingGame>() {
        @Override
        public UserRatingGame createFromParcel(Parcel source) {
            return new UserRatingGame(source);
        }

        @Override
        public UserRatingGame[] newArray(int size) {
            return new UserRatingGame[size];
        }
    };
}
